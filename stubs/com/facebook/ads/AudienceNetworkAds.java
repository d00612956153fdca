// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, not served): SDK start-up.
package com.facebook.ads;

import android.content.Context;

/** The stand-in needs no start-up work; both entry points are accepted and do nothing. */
public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        public void initialize() {
        }
    }
}
