/*
 * Lists photo albums as rows, one per bucket key of the shared image data, sorted
 * case-insensitively. Construction marks the first sorted album as the current bucket, so the data
 * must hold at least one bucket. Each bound row shows the album's first image and folder name and
 * checks the box of the current album. It also installs an AlbumClickListener, which switches the
 * current bucket and refreshes the list.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ImageData;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlbumAdapter extends RecyclerView.Adapter {
   public GetDatas data;
   public com.bumptech.glide.RequestManager imageLoader;
   public LayoutInflater inflater;
   public ArrayList<String> albumNames;
   public ItemClickListener<Object> listener;

   public AlbumAdapter(Activity activity) {
      this.data = GetDatas.instance;
      // The keys are copied into a new list, so buckets added later do not appear until a new
      // adapter is built.
      this.albumNames = new ArrayList<>(this.data.imagesByBucket.keySet());
      this.imageLoader = com.bumptech.glide.Glide.with(activity.getApplicationContext());
      Collections.sort(this.albumNames, new AlbumAdapter.CaseInsensitiveComparator());
      this.data.currentBucketId = this.albumNames.get(0);
      this.inflater = LayoutInflater.from(activity);
   }

   public int getItemCount() {
      return this.albumNames.size();
   }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String albumName = this.albumNames.get(position);
        // The album's first image serves as the cover and supplies the shown folder name, so every
        // listed bucket must hold at least one image.
        ImageData cover = (ImageData)this.data.getImagesForBucket(albumName).get(0);
        ((AlbumAdapter.AlbumViewHolder) holder).nameView.setSelected(true);
        ((AlbumViewHolder) holder).nameView.setText(cover.folderName);
        this.imageLoader.load(cover.imagePath).into(((AlbumViewHolder) holder).thumbView);
        ((AlbumViewHolder) holder).checkBox.setChecked(albumName.equals(this.data.currentBucketId));
        ((AlbumViewHolder) holder).selectView.setOnClickListener(new AlbumClickListener(this, albumName, cover));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new AlbumAdapter.AlbumViewHolder(this.inflater.inflate(R.layout.choose_photo_bg2, parent, false));
   }

   public class AlbumViewHolder extends RecyclerView.ViewHolder {
      public View rootView;
      public CheckBox checkBox;
      public TextView nameView;
      public View selectView;
      public ImageView thumbView;

      public AlbumViewHolder(View view) {
         super(view);
         this.rootView = view;
         this.checkBox = (CheckBox)view.findViewById(R.id.imgChk);
         this.thumbView = (ImageView)view.findViewById(R.id.imgselect);
         this.nameView = (TextView)view.findViewById(R.id.txtALbum);
         this.selectView = view.findViewById(R.id.mView1);
      }
   }

   /**
    * Raw Comparator that is used only on the album name strings; a non-String argument would fail
    * the cast.
    */
   public class CaseInsensitiveComparator implements Comparator {
      public int compare(Object first, Object second) {
         return ((String)first).compareToIgnoreCase((String)second);
      }
   }
}
