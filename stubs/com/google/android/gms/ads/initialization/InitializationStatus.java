// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the start-up result handed to the listener.
package com.google.android.gms.ads.initialization;

/**
 * Empty in this stub; the SDK's status has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
