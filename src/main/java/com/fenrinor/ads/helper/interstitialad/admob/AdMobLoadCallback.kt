/*
 * Writes the result of one AdMob load into its model and forwards it to the model's listener. On
 * success it first attaches an AdMobFullScreenCallback, so show events update the same model.
 */
package com.fenrinor.ads.helper.interstitialad.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import android.util.Log

class AdMobLoadCallback(val adIndex: Int, val adModel: AdMobInterstitialAdModel) :
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)

        Log.i(
            AdMobInterstitialAdHelper.LOG_TAG,
            "loadNewAd: onAdFailedToLoad: Index -> $adIndex\nAd failed to load -> \nresponseInfo::${adError.responseInfo}\nErrorCode::${adError.code}\nErrorMessage::${adError.message}"
        )

        // The flag is cleared on both paths, so a later request may start a new load for this
        // slot.
        adModel.isAdLoadingRunning = false

        // A failed slot holds no ad, so a show skips it.
        adModel.interstitialAd = null
        adModel.listener?.onAdFailed()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        adModel.isAdLoadingRunning = false

        val currentIndex = adIndex
        // The show callback is attached before the ad is stored and the listener is told. A show
        // started from inside onAdLoaded therefore already reports its events.
        interstitialAd.fullScreenContentCallback = AdMobFullScreenCallback(currentIndex, adModel)

        Log.d(AdMobInterstitialAdHelper.LOG_TAG, "loadNewAd: onAdLoaded: Index -> $currentIndex")

        adModel.interstitialAd = interstitialAd
        adModel.listener?.onAdLoaded(interstitialAd)
    }
}
