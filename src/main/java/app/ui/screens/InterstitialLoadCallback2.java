/*
 * Stores a loaded interstitial on the Theme2 activity and attaches a full-screen callback built
 * from this loader. A failed load sets the activity's ad to null, so an earlier ad is not kept.
 */
package app.ui.screens;

import com.obdeMex.videostatusmaker.videostatusapp.Theme2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public class InterstitialLoadCallback2 extends AdManagerInterstitialAdLoadCallback {
    public final Theme2 activity;

    public InterstitialLoadCallback2(Theme2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.interstitialAd = null;
    }
}
