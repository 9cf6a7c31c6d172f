package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.Preview;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad SDK initialization listener that ignores both the Preview argument and the initialization
 * status; its completion callback does nothing.
 */
public class PreviewInitListener implements OnInitializationCompleteListener {
	public PreviewInitListener(Preview preview) {
	}

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {
	}
}
