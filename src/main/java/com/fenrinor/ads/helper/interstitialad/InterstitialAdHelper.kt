/*
 * Preloads and shows interstitial ads by walking a fixed chain of ad networks, starting at the
 * host type named in remote config and falling back to the next network whenever one is skipped or
 * fails. For loading, each network is tried only when it is enabled, the network state is exactly
 * true and at least one of its show counters is positive. The first success reports through
 * onAdLoaded, guarded by adLoaded. Showing follows the same order, with separate normal and
 * back-press request counts for each network. A network shows only when its count reaches the
 * configured counter, and a false result hands off to the next network. All of this state lives in
 * one singleton, so it is shared by every caller.
 */
package com.fenrinor.ads.helper.interstitialad

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity
import com.fenrinor.ads.helper.interstitialad.admob.AdMobInterstitialAdHelper
import com.fenrinor.ads.helper.interstitialad.applovin.ApplovinInterstitialAdHelper
import com.fenrinor.ads.helper.interstitialad.facebook.FaceBookInterstitialAdHelper
import com.fenrinor.ads.helper.interstitialad.ironsource.IronSourceInterstitialAdHelper
import com.fenrinor.ads.helper.model.AdHostType
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

/**
 * As an object, the callback, flag and counters below are process-wide and shared by every
 * activity that uses it.
 */
object InterstitialAdHelper {

    /**
     * Replaced by each startLoadingAd call. Success callbacks compare it with the lambda their own
     * chain started with, so a caller who started a later load while an earlier chain was still
     * pending is notified too.
     */
    var onAdLoaded: () -> Unit = {

    }

    /**
     * Starts at the remote host type, or at a default FirebaseDataModel's host type before remote
     * config arrives. The empty lambda also becomes the stored onAdLoaded.
     */
    fun loadAd(context: BaseActivity) {
        startLoadingAd(
            context = context,
            adHostType = (RemoteConfigHolder.firebaseDataModel.value ?: FirebaseDataModel()).allAdHostType,
            onAdLoaded = {

            })
    }

    /**
     * isFromSplash is always false here, so AdMob stays in the show chain. onAdClosed gets the
     * Boolean from whichever network ends the chain.
     */
    fun showAd(onAdClosed: (Boolean) -> Unit, activity: BaseActivity, isBackAds: Boolean) {
        startShowingAd(
            activity = activity,
            isBackAds = isBackAds,
            isFromSplash = false,
            adHostType = (RemoteConfigHolder.firebaseDataModel.value ?: FirebaseDataModel()).allAdHostType,
            onAdClosed = onAdClosed
        )
    }

    /**
     * Set to true by the first success in any load chain and never reset in this object. After
     * that, every success callback skips both onAdLoaded calls.
     */
    var adLoaded = false

    // Loading falls through the networks in order: Facebook -> AdMob -> IronSource -> Applovin.
    fun startLoadingAd(context: ContextWrapper, adHostType: AdHostType, onAdLoaded: () -> Unit) {
        // Stored before any network is tried, so a success from an older chain that is still
        // pending also invokes this newer callback.
        this.onAdLoaded = onAdLoaded
        when (adHostType) {
            AdHostType.FACE_BOOK -> {
                // Deferred so every exit of the Facebook branch hands off to AdMob the same way:
                // disabled, offline, zero counters, or load failure.
                val loadFromAdmob: () -> Unit = {
                    startLoadingAdMob(context, onAdLoaded)
                }
                // A null networkState counts as offline, because only an exact true passes this
                // check.
                if (AdsConfig.faceBookEnabled && RemoteConfigHolder.networkState.value == true) {
                    // A load happens if either the normal or the back-press counter is positive.
                    // For example, counters 0 and 2 still load, while 0 and 0 go straight to
                    // AdMob.
                    if ((RemoteConfigHolder.firebaseDataModel.value
                            ?: FirebaseDataModel()).fbInterstitialAdShowCounter > 0 || (RemoteConfigHolder.firebaseDataModel.value
                            ?: FirebaseDataModel()).backFbInterstitialAdShowCounter > 0
                    ) {
                        FaceBookInterstitialAdHelper.loadAd(
                            context = context,
                            onAdLoaded = {
                                if (!adLoaded) {
                                    adLoaded = true
                                    onAdLoaded.invoke()
                                    // Lambdas compare by identity, so this fires only after a
                                    // later startLoadingAd has replaced the stored callback. When
                                    // both are the same object, it is not called twice.
                                    if (onAdLoaded != this.onAdLoaded) {
                                        this.onAdLoaded.invoke()
                                    }
                                }
                            },
                            onAdFailed = {
                                loadFromAdmob.invoke()
                            }
                        )
                    } else {
                        loadFromAdmob.invoke()
                    }
                } else {
                    loadFromAdmob.invoke()
                }
            }

            // Starting further down the chain skips the earlier networks, so AD_MOB never tries
            // Facebook. Facebook is only reached from FACE_BOOK.
            AdHostType.AD_MOB -> {
                startLoadingAdMob(context, onAdLoaded)
            }

            AdHostType.IRON_SOURCE -> {
                startLoadingIronSource(context, onAdLoaded)
            }

            // Applovin is the last stop. NONE and any other host type not matched above fall into
            // the empty else and start no load.
            AdHostType.APPLOVIN -> {
                startLoadingApplovin(context, onAdLoaded)
            }

            else -> {}
        }
    }

    fun startLoadingApplovin(context: Context, onAdLoaded: () -> Unit) {
        val activity = context
        // Only an Activity can reach the Applovin helper. Any other context ends the chain here
        // without a callback, even if AdMob or IronSource passed it along.
        if (activity is Activity) {
            // Nothing follows Applovin in the chain, so a skip or a failure here ends loading and
            // onAdLoaded is not called.
            val loadFromNone: () -> Unit = {

            }
            if (AdsConfig.applovinEnabled && RemoteConfigHolder.networkState.value == true) {
                if ((RemoteConfigHolder.firebaseDataModel.value
                        ?: FirebaseDataModel()).applovinInterstitialAdShowCounter > 0 || (RemoteConfigHolder.firebaseDataModel.value
                        ?: FirebaseDataModel()).backApplovinInterstitialAdShowCounter > 0
                ) {
                    ApplovinInterstitialAdHelper.loadAd(
                        activity = activity,
                        onAdLoaded = {
                            if (!adLoaded) {
                                adLoaded = true
                                onAdLoaded.invoke()
                                if (onAdLoaded != this.onAdLoaded) {
                                    this.onAdLoaded.invoke()
                                }
                            }
                        },
                        onAdFailed = {
                            loadFromNone.invoke()
                        }
                    )
                } else {
                    loadFromNone.invoke()
                }
            } else {
                loadFromNone.invoke()
            }
        }
    }

    /**
     * Uses the same gate as the Facebook step: enabled flag, network state exactly true, and a
     * positive normal or back counter. Every exit that does not succeed passes on to IronSource.
     */
    fun startLoadingAdMob(context: Context, onAdLoaded: () -> Unit) {
        val loadFromIronSource: () -> Unit = {
            startLoadingIronSource(context, onAdLoaded)
        }

        if (AdsConfig.adMobEnabled && RemoteConfigHolder.networkState.value == true) {
            if ((RemoteConfigHolder.firebaseDataModel.value
                    ?: FirebaseDataModel()).admobInterstitialAdShowCounter > 0 || (RemoteConfigHolder.firebaseDataModel.value
                    ?: FirebaseDataModel()).backAdmobInterstitialAdShowCounter > 0
            ) {
                AdMobInterstitialAdHelper.loadAd(
                    context = context,
                    onAdLoaded = {
                        if (!adLoaded) {
                            adLoaded = true
                            onAdLoaded.invoke()
                            if (onAdLoaded != this.onAdLoaded) {
                                this.onAdLoaded.invoke()
                            }
                        }
                    },
                    onAdFailed = {
                        loadFromIronSource.invoke()
                    }
                )
            } else {
                loadFromIronSource.invoke()
            }
        } else {
            loadFromIronSource.invoke()
        }
    }

    /**
     * The IronSource helper takes no context. The context is only carried along so the Applovin
     * fallback can check it for an Activity.
     */
    fun startLoadingIronSource(context: Context, onAdLoaded: () -> Unit) {
        val loadFromApplovin: () -> Unit = {
            startLoadingApplovin(context, onAdLoaded)
        }
        if (AdsConfig.ironSourceEnabled && RemoteConfigHolder.networkState.value == true) {
            if ((RemoteConfigHolder.firebaseDataModel.value
                    ?: FirebaseDataModel()).ironSourceInterstitialAdShowCounter > 0 || (RemoteConfigHolder.firebaseDataModel.value
                    ?: FirebaseDataModel()).backIronSourceInterstitialAdShowCounter > 0
            ) {
                IronSourceInterstitialAdHelper.loadAd(
                    onAdLoaded = {
                        if (!adLoaded) {
                            adLoaded = true
                            onAdLoaded.invoke()
                            if (onAdLoaded != this.onAdLoaded) {
                                this.onAdLoaded.invoke()
                            }
                        }
                    },
                    onAdFailed = {
                        loadFromApplovin.invoke()
                    }
                )
            } else {
                loadFromApplovin.invoke()
            }
        } else {
            loadFromApplovin.invoke()
        }
    }

    /**
     * Counted per network and kept separate for normal and back-press requests, so the two
     * frequencies advance independently. Each is reset to 0 only when it reaches its configured
     * counter.
     */
    var fbInterstitialShowCount = 0
    var admobInterstitialShowCount = 0
    var ironSourceInterstitialShowCount = 0
    var applovinInterstitialShowCount = 0
    var backFbInterstitialShowCount = 0
    var backAdmobInterstitialShowCount = 0
    var backIronSourceInterstitialShowCount = 0
    var backApplovinInterstitialShowCount = 0

    fun startShowingAd(
        activity: BaseActivity,
        isBackAds: Boolean,
        isFromSplash: Boolean,
        adHostType: AdHostType,
        onAdClosed: (Boolean) -> Unit
    ) {
        when (adHostType) {
            // NONE reports false at once, without touching any counter.
            AdHostType.NONE -> {
                onAdClosed.invoke(false)
            }

            AdHostType.FACE_BOOK -> {
                // A true result ends the chain and reaches the caller. False moves on to AdMob,
                // with isFromSplash passed along.
                val showFromAdmob: (Boolean) -> Unit = {
                    if (it) {
                        onAdClosed.invoke(true)
                    } else {
                        startShowingAdMob(onAdClosed, activity, isBackAds, isFromSplash)
                    }
                }
                if (AdsConfig.faceBookEnabled) {
                    if (isBackAds) {
                        // Counted before the check. With backFbInterstitialAdShowCounter = 3, back
                        // calls 1 and 2 fall through to AdMob, and call 3 shows Facebook and
                        // resets the count to 0. A counter of 0 or less never matches, because the
                        // count is at least 1 here.
                        backFbInterstitialShowCount++
                        if (backFbInterstitialShowCount > 0 && backFbInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                                ?: FirebaseDataModel()).backFbInterstitialAdShowCounter
                        ) {
                            backFbInterstitialShowCount = 0
                            FaceBookInterstitialAdHelper.showInterstitialAd(
                                activity,
                            ) {
                                showFromAdmob.invoke(it)
                            }
                        } else {
                            // Falling through also counts this request on the next network, so one
                            // call can advance the counters of several networks.
                            showFromAdmob.invoke(false)
                        }
                    } else {
                        // Works like the back-press branch but uses fbInterstitialAdShowCounter.
                        // For example, with a counter of 2, every second normal request shows
                        // Facebook.
                        fbInterstitialShowCount++
                        if (fbInterstitialShowCount > 0 && fbInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                                ?: FirebaseDataModel()).fbInterstitialAdShowCounter
                        ) {
                            fbInterstitialShowCount = 0
                            FaceBookInterstitialAdHelper.showInterstitialAd(
                                activity,
                            ) {
                                showFromAdmob.invoke(it)
                            }
                        } else {
                            showFromAdmob.invoke(false)
                        }
                    }
                } else {
                    showFromAdmob.invoke(false)
                }
            }

            AdHostType.AD_MOB -> {
                startShowingAdMob(onAdClosed, activity, isBackAds, isFromSplash)
            }

            AdHostType.IRON_SOURCE -> {
                startShowingIronSource(onAdClosed, activity, isBackAds)
            }

            // Host types not matched in this when reach the empty else below, where onAdClosed is
            // not invoked.
            AdHostType.APPLOVIN -> {
                startShowingApplovin(onAdClosed, activity, isBackAds)
            }

            else -> {}
        }
    }

    fun startShowingApplovin(
        onAdClosed: (Boolean) -> Unit,
        activity: Activity,
        isBackAds: Boolean
    ) {
        // As the last step, the Applovin result, or false when Applovin is skipped, goes straight
        // to the caller.
        val showFromNone: (Boolean) -> Unit = {
            onAdClosed.invoke(it)
        }
        if (AdsConfig.applovinEnabled) {
            if (isBackAds) {
                // Same counting as the other networks. With backApplovinInterstitialAdShowCounter
                // = 4, every fourth back request that gets this far shows Applovin.
                backApplovinInterstitialShowCount++
                if (backApplovinInterstitialShowCount > 0 && backApplovinInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                        ?: FirebaseDataModel()).backApplovinInterstitialAdShowCounter
                ) {
                    backApplovinInterstitialShowCount = 0
                    ApplovinInterstitialAdHelper.showInterstitialAd(
                        activity,
                    ) {
                        showFromNone.invoke(it)
                    }
                } else {
                    showFromNone.invoke(false)
                }
            } else {
                applovinInterstitialShowCount++
                if (applovinInterstitialShowCount > 0 && applovinInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                        ?: FirebaseDataModel()).applovinInterstitialAdShowCounter
                ) {
                    applovinInterstitialShowCount = 0
                    ApplovinInterstitialAdHelper.showInterstitialAd(
                        activity,
                    ) {
                        showFromNone.invoke(it)
                    }
                } else {
                    showFromNone.invoke(false)
                }
            }
        } else {
            showFromNone.invoke(false)
        }
    }

    fun startShowingIronSource(
        onAdClosed: (Boolean) -> Unit,
        activity: Activity,
        isBackAds: Boolean
    ) {
        // A true result ends the chain. False tries Applovin with the same isBackAds.
        val showFromApplovin: (Boolean) -> Unit = {
            if (it) {
                onAdClosed.invoke(true)
            } else {
                startShowingApplovin(onAdClosed, activity, isBackAds)
            }
        }
        if (AdsConfig.ironSourceEnabled) {
            if (isBackAds) {
                backIronSourceInterstitialShowCount++
                if (backIronSourceInterstitialShowCount > 0 && backIronSourceInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                        ?: FirebaseDataModel()).backIronSourceInterstitialAdShowCounter
                ) {
                    backIronSourceInterstitialShowCount = 0
                    // The IronSource helper is called without the activity. Only its result is
                    // used, passed on to the Applovin step.
                    IronSourceInterstitialAdHelper.showInterstitialAd {
                        showFromApplovin.invoke(it)
                    }
                } else {
                    showFromApplovin.invoke(false)
                }
            } else {
                ironSourceInterstitialShowCount++
                if (ironSourceInterstitialShowCount > 0 && ironSourceInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                        ?: FirebaseDataModel()).ironSourceInterstitialAdShowCounter
                ) {
                    ironSourceInterstitialShowCount = 0
                    IronSourceInterstitialAdHelper.showInterstitialAd {
                        showFromApplovin.invoke(it)
                    }
                } else {
                    showFromApplovin.invoke(false)
                }
            }
        } else {
            showFromApplovin.invoke(false)
        }
    }

    fun startShowingAdMob(
        onAdClosed: (Boolean) -> Unit,
        activity: Activity,
        isBackAds: Boolean,
        isFromSplash: Boolean
    ) {
        // From the splash path, AdMob is skipped entirely and its counters are left unchanged, so
        // IronSource is tried directly. This applies even when Facebook fell through to here.
        if (isFromSplash) {
            startShowingIronSource(onAdClosed, activity, isBackAds)
        } else {
            // Only built for the non-splash path. A true result ends the chain, and false tries
            // IronSource.
            val showFromIronSource: (Boolean) -> Unit = {
                if (it) {
                    onAdClosed.invoke(true)
                } else {
                    startShowingIronSource(onAdClosed, activity, isBackAds)
                }
            }
            if (AdsConfig.adMobEnabled) {
                if (isBackAds) {
                    // When this remote flag is true, back-press requests skip AdMob without
                    // advancing backAdmobInterstitialShowCount.
                    if ((RemoteConfigHolder.firebaseDataModel.value
                            ?: FirebaseDataModel()).stopShowingOnBackAdMobInterstitialAd
                    ) {
                        showFromIronSource.invoke(false)
                    } else {
                        // For example, with backAdmobInterstitialAdShowCounter = 2, back requests
                        // alternate between falling through to IronSource and showing AdMob.
                        backAdmobInterstitialShowCount++
                        if (backAdmobInterstitialShowCount > 0 && backAdmobInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                                ?: FirebaseDataModel()).backAdmobInterstitialAdShowCounter
                        ) {
                            backAdmobInterstitialShowCount = 0
                            AdMobInterstitialAdHelper.showInterstitialAd(
                                activity,
                            ) {
                                showFromIronSource.invoke(it)
                            }
                        } else {
                            showFromIronSource.invoke(false)
                        }
                    }
                } else {
                    // Normal requests ignore the back-press stop flag. For example, with
                    // admobInterstitialAdShowCounter = 1, every normal request that reaches AdMob
                    // shows it and resets the count to 0.
                    admobInterstitialShowCount++
                    if (admobInterstitialShowCount > 0 && admobInterstitialShowCount == (RemoteConfigHolder.firebaseDataModel.value
                            ?: FirebaseDataModel()).admobInterstitialAdShowCounter
                    ) {
                        admobInterstitialShowCount = 0
                        AdMobInterstitialAdHelper.showInterstitialAd(
                            activity,
                        ) {
                            showFromIronSource.invoke(it)
                        }
                    } else {
                        showFromIronSource.invoke(false)
                    }
                }
            } else {
                showFromIronSource.invoke(false)
            }
        }
    }

}
