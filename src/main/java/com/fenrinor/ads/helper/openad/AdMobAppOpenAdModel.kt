/*
 * Holds one app-open ad slot: the ad, which stays null until set, plus its unit id, load callback
 * and in-flight flag.
 */
package com.fenrinor.ads.helper.openad

import callback.AdLoadCallback
import com.google.android.gms.ads.appopen.AppOpenAd

data class AdMobAppOpenAdModel(
    var appOpenAd: AppOpenAd? = null,
    val adsID: String = "",
    var listener: AdLoadCallback<AppOpenAd>? = null,
    var isAdLoadingRunning: Boolean = false
)
