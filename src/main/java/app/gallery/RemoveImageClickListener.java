/*
 * Handles a delete tap in GalleryAdapter: removes the image at the bound position from the shared
 * data and passes the removed image to the adapter's listener. It shows a toast once the minimum
 * count is reached, then redraws the grid.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import app.model.ImageData;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;

public class RemoveImageClickListener implements View.OnClickListener {
   public final GalleryAdapter adapter;
   public final ImageData photo;
   public final int position;

   public RemoveImageClickListener(GalleryAdapter adapter, ImageData photo, int position) {
      this.adapter = adapter;
      this.photo = photo;
      this.position = position;
   }

   @SuppressLint({"ShowToast"})
   public void onClick(View view) {
      this.adapter.data.images.indexOf(this.photo);
      if(Photos.requireMinimum) {
         GetDatas data = this.adapter.data;
         // When a minimum is required, maxCount is lowered to at most position - 1 but never below
         // zero; removing position 4 caps it at 3, and removing position 0 caps it at 0.
         data.maxCount = Math.min(data.maxCount, Math.max(0, this.position - 1));
      }

      this.adapter.data.removeImage(this.position);
      ItemClickListener<Object> listener = this.adapter.listener;
      if(listener != null) {
         listener.onItemClick(view, this.photo);
      }

      if(this.adapter.isAtMinimum()) {
         Toast.makeText(this.adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", 1).show();
      }

      this.adapter.notifyDataSetChanged();
   }
}
