/*
 * Holds one AdMob ad unit's slot: its id, the loaded ad or null, the listener told of load and
 * close events, and whether a load is in flight.
 */
package com.fenrinor.ads.helper.interstitialad.admob

import callback.AdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

data class AdMobInterstitialAdModel(
    var interstitialAd: InterstitialAd? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<InterstitialAd>? = null,
    var isAdLoadingRunning: Boolean = false,
)
