/* Stand-in for Google Mobile Ads (not served here): no ad ever loads, load callbacks report a failed load, init completes. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
