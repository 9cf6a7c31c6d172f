/*
 * Clears the activity's interstitial reference, reached through loadCallback, when the full-screen
 * ad is dismissed or fails to show. On dismissal it also resets GetDatas.interstitialShowing.
 */
package app.ui.screens;

import renvanix.libs.GetDatas;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback2 loadCallback;

    public InterstitialCallback(InterstitialLoadCallback2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        loadCallback.activity.interstitialAd = null;
        GetDatas.interstitialShowing = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show leaves GetDatas.interstitialShowing unchanged.
        loadCallback.activity.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
