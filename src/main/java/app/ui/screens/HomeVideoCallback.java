/*
 * Video lifecycle callback that only passes video end on to the base class and keeps nothing from
 * its argument.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.HomeSettings;
import com.google.android.gms.ads.VideoController;

public class HomeVideoCallback extends VideoController.VideoLifecycleCallbacks {
	public HomeVideoCallback(HomeSettings homeSettings) {
	}

	@Override
	public void onVideoEnd() {
		super.onVideoEnd();
	}
}
