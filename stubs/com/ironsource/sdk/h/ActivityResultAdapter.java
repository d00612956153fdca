// Stand-in for IronSource (com.ironsource.sdk, not served): the adapter whose model its result callback records into.
package com.ironsource.sdk.h;

public class ActivityResultAdapter {
    final NativeAdModel nativeAdModel;

    public ActivityResultAdapter(NativeAdModel nativeAdModel) {
        this.nativeAdModel = nativeAdModel;
    }
}
