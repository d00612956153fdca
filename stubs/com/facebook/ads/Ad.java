// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk, not served): any ad.
package com.facebook.ads;

public interface Ad {
}
