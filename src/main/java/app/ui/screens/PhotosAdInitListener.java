/*
 * Ad SDK initialization listener that ignores both the Photos argument and the completion status;
 * its callback does nothing.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.Photos;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class PhotosAdInitListener implements OnInitializationCompleteListener {
	public PhotosAdInitListener(Photos photos) {
	}

	@Override
	public void onInitializationComplete(InitializationStatus status) {
	}
}
