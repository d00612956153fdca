/*
 * Loads and shows AppLovin interstitials from the slot list in AdsConfig.applovinInterstitialAds.
 * loadAd moves adIdPosition forward one slot per call. It then either starts a MaxInterstitialAd
 * load, whose ApplovinAdListener fills the holder, or reports an ad that is already loaded. A
 * failed load moves on to the next slot until the list runs out. showInterstitialAd shows the
 * first slot holding a ready ad and installs an ApplovinShowListener, which answers the caller and
 * starts the next load. Every field lives on the singleton, so calls that overlap share the
 * position, the flags and the stored callbacks.
 */
package com.fenrinor.ads.helper.interstitialad.applovin

import android.app.Activity
import callback.AdLoadCallback
import com.applovin.mediation.ads.MaxInterstitialAd
import android.util.Log
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

/**
 * Shared state rotates through AdsConfig.applovinInterstitialAds for all callers.
 */
object ApplovinInterstitialAdHelper {

    val logTag = "AdsHelper_" + ApplovinInterstitialAdHelper::class.java.simpleName
    /**
     * -1 means no slot is chosen, and the next pick then starts at 0.
     */
    var adIdPosition = -1

    /**
     * Set only after showAd is called here. ApplovinAdListener clears it on hide or on display
     * failure.
     */
    var isAdShowing = false
    var wasAdDisplayed = false
    var isAdLoadHandled = false
    /**
     * Reset on each loadAd call, so an ad that is already loaded is reported at most once per
     * call.
     */
    var isLoadedAdReported: Boolean = false

    /**
     * Holds the newest load callback. fallback and the show listener reuse it for their reloads.
     */
    var onAdLoadedCallback: () -> Unit = {}
    var showListener: ApplovinShowListener? = null

    // ------------------------------------------------------------------
    // Load Ad with Fallback Strategy
    // ------------------------------------------------------------------

    fun loadAd(
        activity: Activity, onAdLoaded: () -> Unit, onAdFailed: () -> Unit,
    ) {
        if (!AdsConfig.isAdsEnabled) {
            onAdFailed.invoke()
            return
        }

        // Stored before the remaining checks, so a later reload reuses it even when this call
        // fails.
        onAdLoadedCallback = onAdLoaded
        isAdLoadHandled = false
        isLoadedAdReported = false

        // Needs the network to be on and either AppLovin counter to be above zero. With no remote
        // model, a default FirebaseDataModel supplies the counters.
        var allowed =
            RemoteConfigHolder.networkState.value == true && (RemoteConfigHolder.firebaseDataModel.value
                ?: FirebaseDataModel()).let { it.applovinInterstitialAdShowCounter > 0 || it.backApplovinInterstitialAdShowCounter > 0 }

        if (!allowed) {
            onAdFailed.invoke()
            return
        }

        val applovinAdModelList = AdsConfig.applovinInterstitialAds
        if (applovinAdModelList.isEmpty()) {
            onAdFailed.invoke()
            return
        }

        Log.d(logTag, "loadAd: Request Ad After Failed Previous Index Ad")

        val requestWithIndex: (Int, ApplovinInterstitialHolder) -> Unit = request@{ index, interstitialAdModel ->

            Log.d(logTag, "loadAd: getInterstitialAdModel: Index -> $index")

            // Moves to the next slot until the last index. With 3 IDs, a failure at position 2
            // gives 2+1 >= 3, so the position resets and onAdFailed runs. Retries pass the same
            // onAdFailed.
            fun fallback() {
                if (adIdPosition + 1 >= AdsConfig.applovinInterstitialAds.size) {
                    adIdPosition = -1
                    onAdFailed()
                } else {
                    loadAd(activity, onAdLoadedCallback, onAdFailed)
                }
            }

            if (RemoteConfigHolder.networkState.value == true) {
                if (interstitialAdModel.interstitialAd == null) {
                    // When a load is already running for this slot, the call returns and runs
                    // neither callback.
                    if (!interstitialAdModel.isAdLoadingRunning) {
                        // The new listener gets this call's onAdLoaded and uses fallback as its
                        // failure path.
                        interstitialAdModel.listener = ApplovinLoadListener(index, onAdLoaded, { fallback() })
                        Log.d(logTag, "loadNewAd: Index -> $index\nAdsID -> ${interstitialAdModel.adsID}")

                        // Set before loadAd, so a second request for this slot during the load
                        // takes the return branch.
                        interstitialAdModel.isAdLoadingRunning = true

                        val maxInterstitialAd = MaxInterstitialAd(interstitialAdModel.adsID, activity)
                        maxInterstitialAd.setListener(ApplovinAdListener(interstitialAdModel, index, maxInterstitialAd))
                        maxInterstitialAd.loadAd()
                    } else {
                        return@request
                    }
                } else if (!isLoadedAdReported) {
                    Log.d(logTag, "requestWithIndex: already loaded ad Index -> $index")

                    isLoadedAdReported = true
                    // Runs the given callback, then the stored one unless they are the same
                    // function. It then resets the position, so the next loadAd starts at slot 0.
                    onAdLoaded()
                    if (onAdLoaded != onAdLoadedCallback) onAdLoadedCallback.invoke()
                    adIdPosition = -1
                }
            } else {
                return@request
            }
        }

        fun getInterstitialAdModel(adModels: List<ApplovinInterstitialHolder>): ApplovinInterstitialHolder? {
            // With 3 slots: -1 gives 0, 0 gives 1 and 2 gives 3. A position of 3 is not a valid
            // index, so it resets to -1 and returns null, and loadAd then runs no callback.
            adIdPosition = if (adIdPosition < adModels.size && adIdPosition != -1) (adIdPosition + 1) else 0
            Log.i(logTag, "getInterstitialAdModel: AdIdPosition -> $adIdPosition")
            return if (adIdPosition in adModels.indices) {
                adModels[adIdPosition]
            } else {
                adIdPosition = -1
                null
            }
        }

        getInterstitialAdModel(applovinAdModelList)?.let { interstitialAdModel ->
            requestWithIndex.invoke(adIdPosition, interstitialAdModel)
        }
    }

    // ------------------------------------------------------------------
    // Show Interstitial Ad
    // ------------------------------------------------------------------

    fun showInterstitialAd(
        activity: Activity, onResult: (Boolean) -> Unit,
    ) {
        // With ads or the network off, or no AppLovin ids, the caller gets false at once.
        if (!AdsConfig.isAdsEnabled || RemoteConfigHolder.networkState.value != true || AdsConfig.applovinInterstitialAds.isEmpty()) {
            onResult.invoke(false)
            return
        }

        // Installed before any ad is found, so the no-show path below also answers through it.
        showListener = ApplovinShowListener(activity, onResult)

        // Takes the first slot in list order that holds an ad. Its index is used only for the log.
        AdsConfig.applovinInterstitialAds.firstOrNull { it.interstitialAd != null }
            ?.let { loadedAdModel ->
                AdsConfig.applovinInterstitialAds.indexOf(loadedAdModel).let { index ->
                    if (!isAdShowing && !AdsConfig.isInterstitialShowing) {
                        loadedAdModel.interstitialAd?.let { interstitialAd ->
                            if (!AdsConfig.isInterstitialShowing && interstitialAd.isReady) {
                                // Reset before showAd, so only onAdDisplayed from this show can
                                // make the result true.
                                wasAdDisplayed = false
                                AdsConfig.isInterstitialShowing = true
                                interstitialAd.showAd()
                                Log.d(
                                    logTag,
                                    "showInterstitialAd: Show Interstitial Ad Index -> $index"
                                )
                                isAdShowing = true
                            }
                        }
                    }
                }
            }

        if (!isAdShowing) {
            // onAdClosed returns Unit, so the elvis branch runs only when showListener is null.
            // Otherwise the caller gets the current wasAdDisplayed and a reload starts.
            showListener?.onAdClosed() ?: onResult.invoke(false)
        }
    }

    // ------------------------------------------------------------------
    // Listener for Show Lifecycle
    // ------------------------------------------------------------------

    class ApplovinShowListener(
        val activity: Activity,
        val listener: (Boolean) -> Unit,
    ) : AdLoadCallback<MaxInterstitialAd> {

        /**
         * isAdsEnabled gates only the result. The next ad loads either way.
         */
        override fun onAdClosed() {
            // Let go once answered, so the singleton does not keep the activity.
            showListener = null
            if (AdsConfig.isAdsEnabled) {
                // The caller gets true only if onAdDisplayed ran since the reset in
                // showInterstitialAd.
                listener.invoke(wasAdDisplayed)
                wasAdDisplayed = false
            }

            Log.d(logTag, "showInterstitialAd: onAdClosed: Load New Ad")
            // Reloads with the stored load callback and an empty failure callback, so a failed
            // reload goes unreported.
            loadAd(activity, onAdLoadedCallback, {})
        }

        /**
         * Load events for this listener need no handling.
         */
        override fun onAdLoaded(ad: MaxInterstitialAd) {}

        override fun onAdFailed() {}
    }
}
