/*
 * Handles a tap on an album row: makes that album the current bucket, passes the album's cover
 * image to the adapter's listener if one is set, then redraws every row so the checkbox follows
 * the new choice.
 */
package app.gallery;

import android.view.View;

import app.model.ImageData;

public class AlbumClickListener implements View.OnClickListener {
   public final AlbumAdapter adapter;
   public final String albumName;
   public final ImageData photo;

   public AlbumClickListener(AlbumAdapter adapter, String albumName, ImageData photo) {
      this.adapter = adapter;
      this.albumName = albumName;
      this.photo = photo;
   }

   public void onClick(View view) {
      this.adapter.data.currentBucketId = this.albumName;
      ItemClickListener<Object> listener = this.adapter.listener;
      if(listener != null) {
         listener.onItemClick(view, this.photo);
      }

      this.adapter.notifyDataSetChanged();
   }
}
