/*
 * Stores a loaded interstitial in the shared static Album.interstitialAd and attaches an
 * AlbumAdCallback to it. That callback nulls the field again after the ad is dismissed or fails to
 * show.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.Album;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    /**
     * The activity argument is not kept.
     */
    public InterstitialLoadCallback(android.app.Activity activity) {
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        Album.interstitialAd = interstitialAd;
        Album.interstitialAd.setFullScreenContentCallback(new AlbumAdCallback(this));
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load also leaves the shared field null.
        Album.interstitialAd = null;
    }
}
