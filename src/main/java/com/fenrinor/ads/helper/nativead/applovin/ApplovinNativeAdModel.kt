/*
 * Holds one ad id slot: its id, its loader and the ad that loader produced, the callback for its
 * events, and whether a load is in flight.
 */
package com.fenrinor.ads.helper.nativead.applovin

import callback.AdLoadCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

data class ApplovinNativeAdModel(
    var nativeAd: MaxAd? = null,
    var nativeAdLoader: MaxNativeAdLoader? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<MaxAd>? = null,
    var isAdLoadingRunning: Boolean = false
)
