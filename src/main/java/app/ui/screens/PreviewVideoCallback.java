/*
 * Video lifecycle callback that only passes video end on to the base class; the Preview argument
 * is dropped.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.Preview;
import com.google.android.gms.ads.VideoController;

public class PreviewVideoCallback extends VideoController.VideoLifecycleCallbacks {
	public PreviewVideoCallback(Preview preview) {
	}

	@Override
	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
