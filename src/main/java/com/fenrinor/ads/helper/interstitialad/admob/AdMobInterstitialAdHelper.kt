package com.fenrinor.ads.helper.interstitialad.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import android.util.Log
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import callback.AdLoadCallback

object AdMobInterstitialAdHelper {

    val LOG_TAG = "AdsHelper_" + AdMobInterstitialAdHelper::class.java.simpleName

    /**
     * Shared singleton state, read and written by every load and show call.
     */
    var isAdShowing = false
    var adShownResult: Boolean = false
    var isLoading = false
    var mAdIdPosition = -1
    var mOnAdLoaded: () -> Unit = {}

    var isAdAlreadyLoaded = false
    var currentListener: AdClosedListener? = null

    /**
     * Loads an Interstitial Ad. It iterates through the list of ads and attempts to load one.
     * If all ads fail to load or ads are disabled, it invokes the onAdFailed callback.
     *
     * @param context The context used to load the ad.
     * @param onAdLoaded Callback to be invoked when an ad has been successfully loaded.
     * @param onAdFailed Callback to be invoked when the ad fails to load.
     */
    fun loadAd(context: Context, onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {
        if (!AdsConfig.isAdsEnabled) {
            onAdFailed()
        } else {
            mOnAdLoaded = onAdLoaded
            isLoading = false
            // Cleared on every call, so a cached ad can be reported once in each load cycle.
            isAdAlreadyLoaded = false
            val firebaseDataModel = RemoteConfigHolder.firebaseDataModel.value ?: FirebaseDataModel()

            /* Check for ad IDs and interstitial ad ID counter */
            if ((RemoteConfigHolder.networkState.value == true && (firebaseDataModel.admobInterstitialAdShowCounter > 0 || firebaseDataModel.backAdmobInterstitialAdShowCounter > 0)).not()) {
                onAdFailed()
                return
            }

            // ifEmpty is inline, so this return leaves loadAd itself.
            val existAdList = AdsConfig.admobInterstitialAds.ifEmpty {
                onAdFailed()
                return
            }

            Log.d(LOG_TAG, "loadAd: Request Ad After Failed Previous Index Ad")

            /* Get Interstitial Ad Model from List of Ads */
            val requestWithIndex: (Int, AdMobInterstitialAdModel) -> Unit = { index, interstitialAdModel ->
                Log.d(LOG_TAG, "loadAd: getInterstitialAdModel: Index -> $index")

                val onAdFailed = {
                    /* Try the next index, or give up after the last one */
                    if (mAdIdPosition + 1 < AdsConfig.admobInterstitialAds.size) {
                        // Moves to the next index through a new loadAd call with the stored
                        // success callback and the same failure callback.
                        loadAd(context, mOnAdLoaded, onAdFailed)
                    } else {
                        mAdIdPosition = -1
                        onAdFailed()
                    }
                }

                /* Request Interstitial Ad */
                fun requestInterstitialAd() {
                    /* Check if ad is already loading or loaded */
                    if (RemoteConfigHolder.networkState.value == true && interstitialAdModel.interstitialAd == null && !interstitialAdModel.isAdLoadingRunning) {
                        interstitialAdModel.listener = AdMobListener(index, onAdLoaded, onAdFailed)

                        Log.d(
                            LOG_TAG, "loadNewAd: Index -> $index\n" +
                                    "AdsID -> ${interstitialAdModel.adsID}"
                        )
                        // Marked before the request starts, so another call for this entry does
                        // not start a second load.
                        interstitialAdModel.isAdLoadingRunning = true

                        val adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            context,
                            interstitialAdModel.adsID,
                            adRequest,
                            AdMobLoadCallback(index, interstitialAdModel)
                        )
                    }
                    /* Check if ad is already available */
                    else if (RemoteConfigHolder.networkState.value == true && interstitialAdModel.interstitialAd != null && !isAdAlreadyLoaded) {
                        Log.d(LOG_TAG, "requestWithIndex: already loaded ad Index -> $index")
                        isAdAlreadyLoaded = true
                        /* When ad is already load invoke onAdLoaded callback */
                        onAdLoaded()
                        // A later loadAd call may have replaced mOnAdLoaded, so both callbacks are
                        // notified when they differ.
                        if (onAdLoaded != mOnAdLoaded) {
                            mOnAdLoaded()
                        }
                        // Resetting makes the next loadAd start again from index 0.
                        mAdIdPosition = -1
                    }
                }

                /* request Interstitial Ad */
                requestInterstitialAd()
            }

            var adModel: AdMobInterstitialAdModel? = null
            /* Increase Index to load failed ad */
            mAdIdPosition = if (mAdIdPosition >= existAdList.size || mAdIdPosition == -1) {
                0
            } else {
                mAdIdPosition + 1
            }

            Log.i(LOG_TAG, "getInterstitialAdModel: AdIdPosition -> $mAdIdPosition")

            if (mAdIdPosition in existAdList.indices) {
                adModel = existAdList[mAdIdPosition]
            }

            if (adModel != null) {
                requestWithIndex(mAdIdPosition, adModel)
            } else {
                mAdIdPosition = -1
            }
        }
    }

    /**
     * Shows an Interstitial Ad. It iterates through the list of ads to find a loaded one.
     * If no ad is shown, the close handling runs right away; with ads or the network off, the
     * callback gets `false` at once.
     *
     * @param activity The activity to show the ad from.
     * @param callback Callback to be invoked with the ad result once the ad is closed.
     */
    fun showInterstitialAd(activity: Activity, callback: (Boolean) -> Unit) {
        if (AdsConfig.isAdsEnabled && RemoteConfigHolder.networkState.value == true && AdsConfig.admobInterstitialAds.isNotEmpty()) {

            fun findLoadedAdModel(): AdMobInterstitialAdModel? {
                return AdsConfig.admobInterstitialAds.find { adModel -> adModel.interstitialAd != null }
            }

            currentListener = AdClosedListener(activity, callback)
            val loadedAdModel = findLoadedAdModel()

            if (loadedAdModel != null) {
                val index = AdsConfig.admobInterstitialAds.indexOf(loadedAdModel)
                // AdsConfig.isInterstitialShowing is shared, so an interstitial already showing
                // elsewhere blocks this one.
                if (!isAdShowing && !AdsConfig.isInterstitialShowing && loadedAdModel.interstitialAd != null) {
                    // Reset before showing; onAdClosed hands this value to the caller.
                    adShownResult = false
                    AdsConfig.isInterstitialShowing = true
                    loadedAdModel.interstitialAd?.show(activity)
                    Log.d(LOG_TAG, "showInterstitialAd: Show Interstitial Ad Index -> $index")
                    isAdShowing = true
                }
            }
        } else return callback(false)

        // When nothing is showing, the close path runs at once, so the caller still gets a result
        // and a new load starts.
        if (!isAdShowing) {
            if (currentListener != null) {
                currentListener?.onAdClosed()
            } else {
                callback(false)
            }
        }
    }



    /**
     * Implements the [AdLoadCallback] to handle the closing of a shown ad.
     * It passes the stored ad result and then loads a new ad.
     *
     * @property activity The activity the ad is shown from, also used to load the next ad.
     * @property callback The callback to be invoked with the ad result when the ad is closed.
     */
    class AdClosedListener(
        private var activity: Activity,
        private var callback: (Boolean) -> Unit,
    ) : AdLoadCallback<InterstitialAd> {

        /**
         * The cast throws if ad is null or not an InterstitialAd.
         */
        override fun onAdLoaded(ad: InterstitialAd) {
            val ad = ad as InterstitialAd
        }

        override fun onAdFailed() {
        }

        override fun onAdClosed() {
            // Let go once answered, so the singleton does not keep the activity.
            currentListener = null
            /* Give Result for this is ad load or not */
            if (AdsConfig.isAdsEnabled) {
                callback.invoke(adShownResult)
                // Cleared so a later close without a fresh show reports false.
                adShownResult = false
            }

            Log.d(LOG_TAG, "showInterstitialAd: onAdClosed: Load New Ad")
            loadAd(activity, mOnAdLoaded) {

            }
        }

    }
}
