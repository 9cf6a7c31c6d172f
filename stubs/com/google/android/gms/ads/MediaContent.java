/* Stand-in for Google Mobile Ads (not served here): no ad ever loads, load callbacks report a failed load, init completes. */
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
