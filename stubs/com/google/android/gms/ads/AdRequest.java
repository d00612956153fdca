// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): an ad request (no targeting in the stand-in).
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
