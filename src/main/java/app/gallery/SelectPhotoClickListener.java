/*
 * Handles a tap on a photo in the album grid: adds the photo to the shared chosen-images list,
 * raises the photo's count badge and rebinds that one cell, then notifies the adapter's listener.
 */
package app.gallery;

import android.view.View;
import android.widget.Toast;

import app.model.ImageData;

public class SelectPhotoClickListener implements View.OnClickListener {
   public final SelectedPhotoAdapter adapter;
   public final SelectedPhotoAdapter.SelectedPhotoViewHolder holder;
   public final ImageData photo;
   public final int position;

   public SelectPhotoClickListener(SelectedPhotoAdapter adapter, SelectedPhotoAdapter.SelectedPhotoViewHolder holder, ImageData photo, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.photo = photo;
      this.position = position;
   }

   public void onClick(View view) {
      // A null drawable means the thumbnail never loaded, so the photo is refused. The shared data
      // object is used as the toast's Context.
      if(this.holder.thumbView.getDrawable() == null) {
         Toast.makeText(this.adapter.data, "Image currpted or not support.", 1).show();
      } else if(this.adapter.data.images.size() == 1) {
         Toast.makeText(this.adapter.data, "Only One Photo Allow!", 1).show();
      } else {
         this.adapter.data.images.add(this.photo);
         this.photo.imageCount = this.photo.imageCount + 1;
         this.adapter.notifyItemRangeChanged(this.position, 1);
         ItemClickListener<Object> listener = this.adapter.listener;
         if(listener != null) {
            listener.onItemClick(view, this.photo);
         }

      }
   }
}
