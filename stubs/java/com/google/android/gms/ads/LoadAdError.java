// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads 20+ is not served here): the
// error every load in this stand-in ends with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
