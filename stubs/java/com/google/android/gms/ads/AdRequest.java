// Stand-in for Google Mobile Ads' AdRequest (play-services-ads 20+ is not served here). No ad is
// ever requested: every load in this stand-in reports "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
