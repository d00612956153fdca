/*
 * Loads AdMob native ads for one list of unit models and binds a loaded ad into a NativeAdView.
 * Each AdMobNativeAdModel keeps its own ad, listener and busy flag. loadAd gives the chosen model
 * an AdMobNativeAdListener built from the caller's lambdas, NativeAdLoadedListener receives the
 * loaded ad, and the AdListener set up in loadAd routes failures and clicks through
 * model.listener. The walk position lives on the instance, so separate helpers walk their lists
 * independently, unlike the object-wide interstitial and app-open helpers.
 */
package com.fenrinor.ads.helper.nativead.admob

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

/**
 * Walks nativeAdModelList in order, one request per loadAd call, moving to the next ad unit when a
 * load fails; fills a NativeAdView from a loaded ad.
 */
class AdMobNativeAdHelper(
    val context: Context,
    val nativeAdModelList: List<AdMobNativeAdModel>,
) {
    val tag = "AdsHelper_" + AdMobNativeAdHelper::class.java.simpleName
    /**
     * -1 makes the next request start at unit 0; a held ad and a failure of the last unit reset
     * it.
     */
    var adIdPosition = -1

    /** An ad already held has been delivered in this loadAd call. */
    var isAdRequestInProgress = false

    /** A loaded ad has been delivered in this loadAd call. */
    var isLoadingRunning = false

    /**
     * startMuted: video ads start muted; adChoicesPlacement: the NativeAdOptions corner of the
     * AdChoices mark. An index of -1 in onAdFailed means no ad unit was tried.
     */
    fun loadAd(
        startMuted: Boolean,
        adChoicesPlacement: Int,
        onAdLoaded: (Int, NativeAd) -> Unit,
        onAdClosed: (Int) -> Unit,
        onAdFailed: (Int) -> Unit
    ) {
        // Fails with -1 before touching any state when ads are off or the list is empty.
        if (!AdsConfig.isAdsEnabled || nativeAdModelList.isEmpty()) {
            onAdFailed(-1)
            return
        }
        isLoadingRunning = false
        isAdRequestInProgress = false
        if (RemoteConfigHolder.networkState.value != true) return onAdFailed(-1)

        // An ad already held (not yet clicked) is delivered again instead of requesting another.
        val heldModel = nativeAdModelList.firstOrNull { it.nativeAd != null }
        val heldAd = heldModel?.nativeAd
        if (heldAd != null) {
            isAdRequestInProgress = true
            adIdPosition = -1
            // The index passed is the held model's place in the list, e.g. 2 when units 0 and 1
            // hold nothing.
            onAdLoaded(nativeAdModelList.indexOf(heldModel), heldAd)
            return
        }

        // With 2 units the walk goes -1 to 0, 0 to 1, and 1 back to 0.
        adIdPosition = if (adIdPosition == -1 || adIdPosition + 1 >= nativeAdModelList.size) 0 else adIdPosition + 1
        val index = adIdPosition
        val model = nativeAdModelList[index]
        Log.i(tag, "getNativeAdModel: AdIdPosition -> $index")

        // Replaced on every call, even while this unit is loading, so model.listener belongs to
        // the newest call that picked this unit. On failure with 3 units, index 0 or 1 retries
        // through a fresh loadAd, which re-runs the gates and the held-ad check, while index 2
        // resets the walk and reports onAdFailed(2).
        model.listener = AdMobNativeAdListener(this, index, onAdLoaded, onAdClosed) {
            // Try the next ad unit, or fail with this index after the last one.
            if (adIdPosition + 1 < nativeAdModelList.size) {
                loadAd(startMuted, adChoicesPlacement, onAdLoaded, onAdClosed, onAdFailed)
            } else {
                adIdPosition = -1
                onAdFailed(index)
            }
        }
        // A load already in flight for this unit answers this call.
        if (model.isAdLoadingRunning) return
        Log.d(tag, "loadNewAd: Index -> $index\nAdsID -> ${model.adsID}")
        model.isAdLoadingRunning = true
        // A new AdLoader per request for this unit's id, carrying the caller's mute and AdChoices
        // choices.
        AdLoader.Builder(context, model.adsID)
            .forNativeAd(NativeAdLoadedListener(model, this, index))
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    model.isAdLoadingRunning = false
                    Log.i(tag, "loadNewAd: onAdFailedToLoad: Index -> $index\nErrorCode::${loadAdError.code}\nErrorMessage::${loadAdError.message}")
                    model.nativeAd = null
                    // model.listener is read now, so a failure reports to the newest call that
                    // picked this unit.
                    model.listener?.onAdFailed()
                }

                override fun onAdClicked() {
                    // The clicked ad is dropped, no app-open ad greets the return from the
                    // advertiser, and a fresh ad is asked for a second later.
                    model.nativeAd = null
                    AdMobAppOpenAdHelper.isResumeAdSkipped = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        // model.listener is read when the delay ends, so a loadAd within that
                        // second redirects the close to its own listener.
                        model.listener?.onAdClosed()
                    }, 1000L)
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setAdChoicesPlacement(adChoicesPlacement)
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(startMuted).build())
                    .build()
            )
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Puts the ad's assets into the layout inside nativeAdView; views the ad has no value for are hidden. */
    fun populateAd(nativeAd: NativeAd, nativeAdView: NativeAdView, onDone: () -> Unit) {
        // Each asset view is looked up by id and skipped when the layout lacks it, so a layout may
        // carry any subset of the assets.
        nativeAdView.findViewById<TextView>(R.id.native_ad_headline)?.let { view ->
            view.showText(nativeAd.headline)
            // Registering the view with NativeAdView lets the SDK attribute clicks on it to the
            // ad.
            nativeAdView.setHeadlineView(view)
        }
        nativeAdView.findViewById<TextView>(R.id.native_ad_body)?.let { view ->
            view.showText(nativeAd.body)
            nativeAdView.setBodyView(view)
        }
        nativeAdView.findViewById<TextView>(R.id.native_ad_call_to_action)?.let { view ->
            view.showText(nativeAd.callToAction)
            nativeAdView.setCallToActionView(view)
        }
        nativeAdView.findViewById<TextView>(R.id.native_ad_advertiser)?.let { view ->
            view.showText(nativeAd.advertiser)
            nativeAdView.setAdvertiserView(view)
        }
        nativeAdView.findViewById<ImageView>(R.id.native_ad_app_icon)?.let { view ->
            val icon = nativeAd.icon
            view.setImageDrawable(icon?.drawable)
            view.visibility = if (icon != null) View.VISIBLE else View.GONE
            nativeAdView.setIconView(view)
        }
        nativeAdView.findViewById<RatingBar>(R.id.native_ad_stars)?.let { view ->
            val rating = nativeAd.starRating
            // starRating is a Double and is null when the ad has none; e.g. 4.5 becomes 4.5f.
            if (rating != null) view.rating = rating.toFloat()
            view.visibility = if (rating != null) View.VISIBLE else View.GONE
            nativeAdView.setStarRatingView(view)
        }
        nativeAdView.findViewById<MediaView>(R.id.native_ad_media)?.let { view ->
            view.setMediaContent(nativeAd.mediaContent)
            nativeAdView.setMediaView(view)
        }
        // Called after every asset view is registered, so the ad is bound with all of them in
        // place.
        nativeAdView.setNativeAd(nativeAd)
        onDone()
    }

    /**
     * Only null hides the view; an empty string still shows it, blank.
     */
    private fun TextView.showText(text: String?) {
        this.text = text
        visibility = if (text != null) View.VISIBLE else View.GONE
    }
}
