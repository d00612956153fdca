/*
 * Holds one Facebook native banner ad slot: the loaded banner, its ID, the callback to answer and
 * an in-flight load flag.
 */
package com.fenrinor.ads.helper.nativead.facebook

import callback.AdLoadCallback
import com.facebook.ads.NativeBannerAd

data class FacebookNativeBannerAdModel(
    var nativeBannerAd: NativeBannerAd? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<NativeBannerAd>? = null,
    var isAdLoadingRunning: Boolean = false
)
