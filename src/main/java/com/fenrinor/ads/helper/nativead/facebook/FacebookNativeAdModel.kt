/*
 * Holds one Facebook native ad slot: the loaded ad, its ID, the callback to answer and an
 * in-flight load flag.
 */
package com.fenrinor.ads.helper.nativead.facebook

import callback.AdLoadCallback
import com.facebook.ads.NativeAd

data class FacebookNativeAdModel(
    var nativeAd: NativeAd? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<NativeAd>? = null,
    var isAdLoadingRunning: Boolean = false
)
