/*
 * Video lifecycle callback whose end handler only defers to the base class; the activity argument
 * is not kept.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.ActExit;
import com.google.android.gms.ads.VideoController;

public class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

    public VideoEndCallback(ActExit activity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
