/*
 * Follows an FFmpeg run started from the Photos screen and writes a percentage into that screen's
 * progress text. On finish or error it closes the progress dialog if it is showing and clears the
 * image store's busy flag. A finished run also empties the image store and the static Photos
 * selections, then opens Share1 with the share text and closes Photos. Cancel does nothing.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;
import com.obdeMex.videostatusmaker.videostatusapp.Share1;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;

public class ExportProgressSubscriber extends RxFFmpegSubscriber {
    public final Photos photosActivity;

    public ExportProgressSubscriber(Photos photos) {
        this.photosActivity = photos;
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        try {
            // Example: progressTime 5,000,000 with totalDuration 10 gives 50,000,000, shown as "50
            // %". Any exception is printed and the text keeps its last value.
            int percent = (int) ((progressTime * 100) / this.photosActivity.totalDuration);
            this.photosActivity.progressText.setText((percent / 1000000) + " %");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        Dialog dialog = this.photosActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.photosActivity.progressDialog.cancel();
        }
        try {
            this.photosActivity.imageStore.items.clear();
            this.photosActivity.imageStore.refresh();
            Photos.selectedImages.clear();
            Photos.selectedPaths.clear();
            Photos.selectedUris.clear();
            // The old lists are emptied before they are replaced, so any other reference still
            // held to them also sees them empty.
            Photos.selectedImages = new ArrayList();
            Photos.selectedPaths = new ArrayList();
            Photos.selectedUris = new ArrayList();
            Photos.selectedCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the busy flag is cleared even when clearing the selections
        // threw.
        this.photosActivity.imageStore.isBusy = Boolean.valueOf(false);
        Intent index = new Intent(this.photosActivity, Share1.class);
        GetDatas.interstitialShowing = false;
        // Share1 starts in a new task with CLEAR_TOP, and Photos finishes right after the start,
        // so the user does not come back to Photos.
        index.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        index.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        index.putExtra("android.intent.extra.TEXT", this.photosActivity.shareText);
        this.photosActivity.startActivity(index);
        this.photosActivity.finish();
    }

    /**
     * The video was not made: the dialog closes, the selections stay for another try, and the
     * user is told.
     */
    @Override
    public void onError(String message) {
        Dialog dialog = this.photosActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.photosActivity.progressDialog.cancel();
        }
        this.photosActivity.imageStore.isBusy = Boolean.valueOf(false);
        Toast.makeText(this.photosActivity, "The video could not be made, please try again", Toast.LENGTH_SHORT).show();
    }
}
