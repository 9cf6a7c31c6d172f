/*
 * Shows the images of the current bucket from the shared data as a grid. It reads the bucket's
 * list again for both the count and each bind, so it follows the bucket chosen in AlbumAdapter.
 * Each cell shows the photo's selection count, blank when zero. A tap goes to
 * SelectPhotoClickListener, which adds the photo and rebinds that cell.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageData;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.R;

public class SelectedPhotoAdapter extends RecyclerView.Adapter {
   public GetDatas data;
   public com.bumptech.glide.RequestManager imageLoader;
   public LayoutInflater inflater;
   public ItemClickListener<Object> listener;

   public SelectedPhotoAdapter(Activity activity) {
      this.data = GetDatas.instance;
      this.inflater = LayoutInflater.from(activity);
      this.imageLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
   }

   public int getItemCount() {
      // A new currentBucketId takes effect here only after the adapter is refreshed.
      return this.data.getImagesForBucket(this.data.currentBucketId).size();
   }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageData photo = (ImageData)this.data.getImagesForBucket(this.data.currentBucketId).get(position);
        ((SelectedPhotoAdapter.SelectedPhotoViewHolder) holder).countView.setSelected(true);
        TextView countView = ((SelectedPhotoViewHolder) holder).countView;
        String countText;
        // A count of zero leaves the badge empty: 0 gives "" and 2 gives "2".
        if(photo.imageCount == 0) {
            countText = "";
        } else {
            countText = String.valueOf(photo.imageCount);
        }

        countView.setText(countText);
        this.imageLoader.load(photo.imagePath).into(((SelectedPhotoViewHolder) holder).thumbView);
        ((SelectedPhotoViewHolder) holder).selectView.setOnClickListener(new SelectPhotoClickListener(this, (SelectedPhotoViewHolder) holder, photo, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SelectedPhotoAdapter.SelectedPhotoViewHolder(this.inflater.inflate(R.layout.choose_photo_bg, parent, false));
   }

   public class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
      public TextView countView;
      public View rootView;
      public View selectView;
      public ImageView thumbView;

      public SelectedPhotoViewHolder(View view) {
         super(view);
         this.rootView = view;
         this.thumbView = (ImageView)view.findViewById(R.id.imgselect);
         // The count badge uses the same layout id name that the album rows use for their name.
         this.countView = (TextView)view.findViewById(R.id.txtALbum);
         this.selectView = view.findViewById(R.id.mView1);
      }
   }
}
