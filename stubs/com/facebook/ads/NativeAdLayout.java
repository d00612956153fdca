// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, not served): the root view of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
