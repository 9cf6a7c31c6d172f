/*
 * Shows the currently chosen images from the shared data as a grid, each with a delete button
 * wired to RemoveImageClickListener. Unless showAll is set, twenty extra positions follow the
 * images as invisible view-type-1 cells. Delete buttons are hidden when Photos requires a minimum
 * and three or fewer images remain.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageData;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;
import com.obdeMex.videostatusmaker.videostatusapp.R;

public class GalleryAdapter extends RecyclerView.Adapter {
   public Activity activity;
   public GetDatas data;
   public com.bumptech.glide.RequestManager imageLoader;
   public ItemClickListener<Object> listener;
   public LayoutInflater inflater;
   /**
    * While false, getItemCount and getItemViewType add the padding cells.
    */
   public boolean showAll = false;

   public GalleryAdapter(Activity activity) {
      this.activity = activity;
      this.data = GetDatas.instance;
      this.inflater = LayoutInflater.from(activity);
      this.imageLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
   }

   /**
    * True only when the Photos.requireMinimum flag is set and the list holds three or fewer
    * images; deletion is then hidden and RemoveImageClickListener shows a warning.
    */
   public final boolean isAtMinimum() {
      return this.data.images.size() <= 3 && Photos.requireMinimum;
   }

   public int getItemCount() {
      int size = this.data.images.size();
      int count = size;
      // With five images and showAll false, the count is 25 and positions 5 to 24 are padding.
      if(!this.showAll) {
         // 20 invisible placeholder slots follow the images
         count = size + 20;
      }

      return count;
   }

   public int getItemViewType(int position) {
      byte viewType;
      // Positions past the last image are padding only while showAll is false; with showAll set,
      // every position is a real image.
      if(!this.showAll && position >= this.data.images.size()) {
         viewType = 1;
      } else {
         viewType = 0;
      }

      return viewType;
   }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(this.getItemViewType(position) == 1) {
            ((GalleryAdapter.GalleryViewHolder) holder).rootView.setVisibility(View.INVISIBLE);
        } else {
            ((GalleryAdapter.GalleryViewHolder) holder).rootView.setVisibility(View.VISIBLE);
            ImageData photo;
            // If the position is past the list, a blank ImageData is bound instead of calling get
            // with an out-of-range index.
            if(this.data.images.size() <= position) {
                photo = new ImageData();
            } else {
                photo = this.data.images.get(position);
            }

            this.imageLoader.load(photo.imagePath).into(((GalleryViewHolder) holder).imageView);
            if(this.isAtMinimum()) {
                ((GalleryAdapter.GalleryViewHolder) holder).deleteView.setVisibility(View.GONE);
            } else {
                ((GalleryAdapter.GalleryViewHolder) holder).deleteView.setVisibility(View.VISIBLE);
            }

            ((GalleryAdapter.GalleryViewHolder) holder).deleteView.setOnClickListener(new RemoveImageClickListener(this, photo, position));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.gallery_photo_item, parent, false);
        GalleryAdapter.GalleryViewHolder holder = new GalleryAdapter.GalleryViewHolder(view);
        // Visibility set here is only the initial state; onBindViewHolder sets it again on every
        // bind.
        if(this.getItemViewType(viewType) == 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return holder;
    }

   public class GalleryViewHolder extends RecyclerView.ViewHolder {
      public ImageView deleteView;
      public ImageView imageView;
      public View rootView;
      public View selectView;

      public GalleryViewHolder(View view) {
         super(view);
         this.rootView = view;
         this.imageView = (ImageView)view.findViewById(R.id.imgThumbs);
         this.deleteView = (ImageView)view.findViewById(R.id.imgDeletePics);
         this.selectView = view.findViewById(R.id.mView1);
      }
   }
}
