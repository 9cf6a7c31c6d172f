/*
 * Video lifecycle callback that only passes video end on to the base class; the Photos argument is
 * dropped.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;
import com.google.android.gms.ads.VideoController;

public class PhotosVideoCallback extends VideoController.VideoLifecycleCallbacks {
	public PhotosVideoCallback(Photos photos) {
	}

	@Override
	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
