/* Stand-in for Google Mobile Ads (not served here): no ad ever loads, load callbacks report a failed load, init completes. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
