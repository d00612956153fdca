/*
 * Holds one native ad unit's id, its loaded ad, its callback and whether a load is running.
 */
package com.fenrinor.ads.helper.nativead.admob

import callback.AdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

data class AdMobNativeAdModel(
    var nativeAd: NativeAd? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<NativeAd>? = null,
    var isAdLoadingRunning: Boolean = false
)
