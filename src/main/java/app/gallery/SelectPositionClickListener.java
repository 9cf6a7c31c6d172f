/*
 * Marks a tapped path slot as selected by storing its index in Photos, then points the shared path
 * adapter at the shared path list and redraws it so the selection frame moves.
 */
package app.gallery;

import android.view.View;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;

public class SelectPositionClickListener implements View.OnClickListener {
   public final ImagePathAdapter adapter;
   public final int position;

   public SelectPositionClickListener(ImagePathAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public void onClick(View view) {
      ((Photos)this.adapter.context).selectedPosition = this.position;
      Photos.pathAdapter.paths = Photos.paths;
      Photos.pathAdapter.notifyDataSetChanged();
   }
}
