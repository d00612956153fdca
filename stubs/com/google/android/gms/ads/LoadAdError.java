// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): a load failure with the response that caused it.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, ResponseInfo responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    /** The "no fill" answer to a request for an ad unit id that is blank. */
    public static LoadAdError noFill(String adUnitId) {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", new ResponseInfo(adUnitId));
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
