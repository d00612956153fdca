package com.fenrinor.ads.helper.interstitialad.facebook

import callback.AdLoadCallback
import com.facebook.ads.InterstitialAd

/**
 * One Facebook interstitial id. A non-null interstitialAd means the slot is ready;
 * isAdLoadingRunning blocks a duplicate request.
 */
data class FacebookInterstitialHolder(
    var interstitialAd: InterstitialAd? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<InterstitialAd>? = null,
    var isAdLoadingRunning: Boolean = false,
)
