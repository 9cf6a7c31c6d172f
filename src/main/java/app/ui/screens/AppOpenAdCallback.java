/*
 * Full-screen callback for the app open ad held by AppOpenManager. On show it sets the shared
 * static isShowingAd flag. On dismissal it clears the manager's ad, resets the flag and starts
 * loading the next ad.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * AppOpenAdCallback for a callback when an app open ad is presented.
 */

public class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    /**
     * A failed show changes nothing, so appOpenAd and isShowingAd keep their current values.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
