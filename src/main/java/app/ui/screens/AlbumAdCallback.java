package app.ui.screens;

import renvanix.libs.GetDatas;

import com.obdeMex.videostatusmaker.videostatusapp.Album;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AlbumAdCallback extends FullScreenContentCallback {
    public AlbumAdCallback(InterstitialLoadCallback interstitialLoadCallback) {
    }

    /**
     * Clears the spent ad so it is not shown again, and resets GetDatas.interstitialShowing.
     */
    public void onAdDismissedFullScreenContent() {
        Album.interstitialAd = null;
        GetDatas.interstitialShowing = false;
    }

    /**
     * A failed show clears only the ad and leaves GetDatas.interstitialShowing unchanged.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Album.interstitialAd = null;
    }

    public void onAdShowedFullScreenContent() {
    }
}
