/*
 * Runs when the delete confirmation is accepted: removes the video at the stored position from the
 * adapter's list, deletes its file recursively, animates the row away, then finishes the hosting
 * activity.
 */
package app.gallery;

import android.content.DialogInterface;

import app.storage.StorageUtils;

import java.io.File;

public class DeleteVideoDialogListener implements DialogInterface.OnClickListener {
   public final int position;
   public final VideoAdapter.VideoMenuListener menuListener;

   public DeleteVideoDialogListener(VideoAdapter.VideoMenuListener menuListener, int position) {
      this.menuListener = menuListener;
      this.position = position;
   }

   public void onClick(DialogInterface dialog, int which) {
      // The position was fixed when the dialog was built, so it must still match the list when the
      // user confirms.
      File videoFile = new File(this.menuListener.adapter.videos.remove(this.position).filePath);
      StorageUtils.deleteRecursively(videoFile);
      this.menuListener.adapter.notifyItemRemoved(this.position);
      this.menuListener.adapter.activity.finish();
   }
}
