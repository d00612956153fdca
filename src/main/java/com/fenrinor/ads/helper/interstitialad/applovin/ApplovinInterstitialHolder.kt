package com.fenrinor.ads.helper.interstitialad.applovin

import callback.AdLoadCallback
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * One AppLovin interstitial id. A non-null interstitialAd means the slot is ready;
 * isAdLoadingRunning blocks a duplicate request.
 */
data class ApplovinInterstitialHolder(
    var interstitialAd: MaxInterstitialAd? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<MaxInterstitialAd>? = null,
    var isAdLoadingRunning: Boolean = false,
)
