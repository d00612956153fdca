// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): what answered an ad request.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String adUnitId;

    public ResponseInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        // Fixed text here; the SDK prints the response as JSON.
        return "ResponseInfo{adUnitId=" + adUnitId + ", adapter=stand-in}";
    }
}
