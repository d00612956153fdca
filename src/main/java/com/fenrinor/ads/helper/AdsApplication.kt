/*
 * Keeps the app's ad state in step with a remote config model and with the process lifecycle. On
 * create it seeds RemoteConfigHolder.networkState from the active network, then keeps that value
 * current through a network callback that posts each change to the main thread. Every model
 * published to RemoteConfigHolder.firebaseDataModel, normally by applyFirebaseConfig, clears the
 * per-network helper flags and held ads, rebuilds the AdsConfig slot lists from the model's id
 * lists, starts IronSource if an activity is current, and starts the splash ad load. Process
 * start, resume and stop then mark the app as foreground or background, show an app open ad on
 * resume when the listener allows it, and preload one on stop.
 */
package com.fenrinor.ads.helper

import adconfig.AdConfigBuilder
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdk.SdkInitializationListener
import com.facebook.ads.AudienceNetworkAds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.fenrinor.ads.helper.interstitialad.InterstitialAdHelper
import com.fenrinor.ads.helper.interstitialad.admob.AdMobInterstitialAdHelper
import com.fenrinor.ads.helper.interstitialad.admob.AdMobInterstitialAdModel
import com.fenrinor.ads.helper.interstitialad.applovin.ApplovinInterstitialAdHelper
import com.fenrinor.ads.helper.interstitialad.applovin.ApplovinInterstitialHolder
import com.fenrinor.ads.helper.interstitialad.facebook.FaceBookInterstitialAdHelper
import com.fenrinor.ads.helper.interstitialad.facebook.FacebookInterstitialHolder
import com.fenrinor.ads.helper.interstitialad.ironsource.IronSourceInterstitialAdHelper
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.model.SplashAdType
import com.fenrinor.ads.helper.nativead.admob.AdMobNativeAdModel
import com.fenrinor.ads.helper.nativead.applovin.ApplovinNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeBannerAdModel
import com.fenrinor.ads.helper.openad.ActivityLifecycleManager
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdModel
import com.fenrinor.ads.helper.splash.SplashAd
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

/**
 * Subclasses are meant to extend this; the lifecycle overrides are final, so they cannot change
 * the foreground bookkeeping. The observer is registered on ProcessLifecycleOwner, so onStart,
 * onResume and onStop report the whole process rather than a single activity.
 */
open class AdsApplication : MultiDexApplication(), DefaultLifecycleObserver {
    /**
     * Built lazily but forced in onCreate, so it tracks activities from the first one; onResume
     * and the config observer read its currentActivity.
     */
    val activityLifecycleManager by lazy { ActivityLifecycleManager(this) }
    val tag = "AdsHelper_Application"

    /**
     * Set by the hosting app; while it is null no foreground or background callbacks are sent and
     * shouldShowOpenAd counts as false, so no app open ad is shown on resume.
     */
    var foregroundListener: AppForegroundListener? = null
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * The AppLovin mediation provider is set to MAX before the SDK is initialized; the init
     * listener is empty, so nothing waits for initialization to finish.
     */
    fun initAdSdks() {
        AudienceNetworkAds.initialize(this)
        AudienceNetworkAds.buildInitSettings(this).initialize()
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX)
        AppLovinSdk.initializeSdk(this, SdkInitializationListener {
        })
    }

    override fun onCreate() {
        super<MultiDexApplication>.onCreate()
        // Registered on the process lifecycle, so onStart runs when the first activity starts and
        // onStop runs when the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Creates the lazily held lifecycle manager right away
        activityLifecycleManager
        // The callback registered below only reports later changes, so the current state is read
        // here once; no active network gives null capabilities, which becomes false, and only a
        // validated connection counts as online.
        val manager = ((getSystemService(CONNECTIVITY_SERVICE)) as ConnectivityManager)
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        RemoteConfigHolder.networkState.value =
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        // Register network callback
        getSystemService(ConnectivityManager::class.java).requestNetwork(
            networkRequest,
            networkCallback
        )
        // The Application is not a LifecycleOwner, so the observer is attached with observeForever
        // and stays for the life of the process. It runs on the main thread each time a model is
        // set, so every config refresh repeats the whole reset and rebuild below.
        RemoteConfigHolder.firebaseDataModel.observeForever(Observer { dataModel ->

            Log.i(
                tag,
                "onCreate: \n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\nfbBannerAdId::-> ${dataModel.fbBannerAdId}\nfbNativeAdId::-> ${dataModel.fbNativeAdId}\nfbNativeBannerAdId::-> ${dataModel.fbNativeBannerAdId}\nfbInterstitialAdId::-> ${dataModel.fbInterstitialAdId}\nfbRewardedVideoAdId::-> ${dataModel.fbRewardedVideoAdId}\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\nadmobAppOpenAdId::-> ${dataModel.admobAppOpenAdId}\nadmobBannerAdId::-> ${dataModel.admobBannerAdId}\nadmobInterstitialAdId::-> ${dataModel.admobInterstitialAdId}\nadmobInterstitialVideoAdId::-> ${dataModel.admobInterstitialVideoAdId}\nadmobRewardedVideoAdId::-> ${dataModel.admobRewardedVideoAdId}\nadmobRewardedInterstitialAdId::-> ${dataModel.admobRewardedInterstitialAdId}\nadmobNativeAdvancedAdId::-> ${dataModel.admobNativeAdvancedAdId}\nadmobNativeAdvancedVideoAdId::-> ${dataModel.admobNativeAdvancedVideoAdId}\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\napplovinNativeAdId::-> ${dataModel.applovinNativeAdId}\napplovinInterstitialAdId::-> ${dataModel.applovinInterstitialAdId}\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\nironSourceAppKey::-> ${dataModel.ironSourceAppKey}\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\nallAdHostType::-> ${dataModel.allAdHostType}\nsplashAdHostType::-> ${dataModel.splashAdHostType}\nsplashAdType::-> ${dataModel.splashAdType}\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\nfbInterstitialAdShowCounter::-> ${dataModel.fbInterstitialAdShowCounter}\nadmobInterstitialAdShowCounter::-> ${dataModel.admobInterstitialAdShowCounter}\nironSourceInterstitialAdShowCounter::-> ${dataModel.ironSourceInterstitialAdShowCounter}\napplovinInterstitialAdShowCounter::-> ${dataModel.applovinInterstitialAdShowCounter}\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\nbackFbInterstitialAdShowCounter::-> ${dataModel.backFbInterstitialAdShowCounter}\nbackAdmobInterstitialAdShowCounter::-> ${dataModel.backAdmobInterstitialAdShowCounter}\nbackIronSourceInterstitialAdShowCounter::-> ${dataModel.backIronSourceInterstitialAdShowCounter}\nbackApplovinInterstitialAdShowCounter::-> ${dataModel.backApplovinInterstitialAdShowCounter}\n-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*\nisEnableFacebookAds::-> ${dataModel.isEnableFacebookAds}\nisEnableAdmobAds::-> ${dataModel.isEnableAdmobAds}\nisEnableIronSourceAds::-> ${dataModel.isEnableIronSourceAds}\nisEnableApplovinAds::-> ${dataModel.isEnableApplovinAds}"
            )

            // Each show counter is stored one less than the remote value: a remote 3 becomes 2,
            // and a remote 0 becomes -1.
            InterstitialAdHelper.fbInterstitialShowCount = dataModel.fbInterstitialAdShowCounter - 1
            InterstitialAdHelper.admobInterstitialShowCount =
                dataModel.admobInterstitialAdShowCounter - 1
            InterstitialAdHelper.ironSourceInterstitialShowCount =
                dataModel.ironSourceInterstitialAdShowCounter - 1
            InterstitialAdHelper.applovinInterstitialShowCount =
                dataModel.applovinInterstitialAdShowCounter - 1
            InterstitialAdHelper.backFbInterstitialShowCount =
                dataModel.backFbInterstitialAdShowCounter - 1
            InterstitialAdHelper.backAdmobInterstitialShowCount =
                dataModel.backAdmobInterstitialAdShowCounter - 1
            InterstitialAdHelper.backIronSourceInterstitialShowCount =
                dataModel.backIronSourceInterstitialAdShowCounter - 1
            InterstitialAdHelper.backApplovinInterstitialShowCount =
                dataModel.backApplovinInterstitialAdShowCounter - 1

            // Listener and showing flags are cleared so that a config arriving mid-session leaves
            // no callback tied to ads from the old config; -1 marks that no id slot has been
            // chosen yet.
            AdMobAppOpenAdHelper.closedListener = null
            AdMobAppOpenAdHelper.isAdShowing = false
            AdMobAppOpenAdHelper.isHeldAdReported = false
            AdMobAppOpenAdHelper.isCallbackHandled = false
            AdMobAppOpenAdHelper.adIdPosition = -1

            // Callbacks are detached and ads dropped before the lists are cleared further down, so
            // an ad from the old list cannot call back into a listener once its slot is gone.
            for (ad in AdsConfig.admobAppOpenAds) {
                ad.appOpenAd?.fullScreenContentCallback = null
                ad.appOpenAd = null
                ad.listener = null
                ad.isAdLoadingRunning = false
            }
            FaceBookInterstitialAdHelper.adListener = null
            FaceBookInterstitialAdHelper.isAdShowing = false
            FaceBookInterstitialAdHelper.isLoadReported = false
            FaceBookInterstitialAdHelper.isHeldAdReported = false
            FaceBookInterstitialAdHelper.adIdPosition = -1

            // Facebook interstitials are destroyed rather than only dropped, so the SDK can
            // release them.
            for (ad in AdsConfig.fbInterstitialAds) {
                ad.interstitialAd?.destroy()
                ad.interstitialAd = null
                ad.listener = null
                ad.isAdLoadingRunning = false
            }
            AdMobInterstitialAdHelper.currentListener = null
            AdMobInterstitialAdHelper.isAdShowing = false
            AdMobInterstitialAdHelper.isLoading = false
            AdMobInterstitialAdHelper.isAdAlreadyLoaded = false
            AdMobInterstitialAdHelper.mAdIdPosition = -1

            for (ad in AdsConfig.admobInterstitialAds) {
                ad.interstitialAd?.fullScreenContentCallback = null
                ad.interstitialAd = null
                ad.listener = null
                ad.isAdLoadingRunning = false
            }
            // IronSource keeps no per-id list here, so only its flags are reset.
            IronSourceInterstitialAdHelper.closeCallback = null
            IronSourceInterstitialAdHelper.isAdShowing = false
            IronSourceInterstitialAdHelper.isReadyHandled = false

            ApplovinInterstitialAdHelper.showListener = null
            ApplovinInterstitialAdHelper.isAdShowing = false
            ApplovinInterstitialAdHelper.isLoadedAdReported = false
            ApplovinInterstitialAdHelper.isAdLoadHandled = false
            ApplovinInterstitialAdHelper.adIdPosition = -1

            // AppLovin interstitials are destroyed, as the Facebook ones are above.
            for (ad in AdsConfig.applovinInterstitialAds) {
                ad.interstitialAd?.destroy()
                ad.interstitialAd = null
                ad.listener = null
                ad.isAdLoadingRunning = false
            }
            // The builder collects the enable flags and id lists first; each id list is cleared
            // before it is filled, so it holds exactly the ids of this model.
            val adConfig = AdConfigBuilder()
            adConfig.enableFacebookAds = dataModel.isEnableFacebookAds
            adConfig.enableAdmobAds = dataModel.isEnableAdmobAds
            adConfig.enableIronSourceAds = dataModel.isEnableIronSourceAds
            adConfig.enableApplovinAds = dataModel.isEnableApplovinAds
            adConfig.fbInterstitialIds.clear()
            adConfig.fbInterstitialIds.addAll(dataModel.fbInterstitialAdId.toTypedArray())
            adConfig.fbNativeIds.clear()
            adConfig.fbNativeIds.addAll(dataModel.fbNativeAdId.toTypedArray())
            adConfig.fbNativeBannerIds.clear()
            adConfig.fbNativeBannerIds.addAll(dataModel.fbNativeBannerAdId.toTypedArray())
            adConfig.admobInterstitialIds.clear()
            adConfig.admobInterstitialIds.addAll(dataModel.admobInterstitialAdId.toTypedArray())
            adConfig.admobNativeIds.clear()
            adConfig.admobNativeIds.addAll(dataModel.admobNativeAdvancedAdId.toTypedArray())
            adConfig.admobAppOpenIds.clear()
            adConfig.admobAppOpenIds.addAll(dataModel.admobAppOpenAdId.toTypedArray())
            adConfig.applovinNativeIds.clear()
            adConfig.applovinNativeIds.addAll(dataModel.applovinNativeAdId.toTypedArray())
            adConfig.applovinInterstitialIds.clear()
            adConfig.applovinInterstitialIds.addAll(dataModel.applovinInterstitialAdId.toTypedArray())

            // These flags in AdsConfig are what the rest of the ad code reads, so they switch over
            // only after the builder is filled.
            AdsConfig.faceBookEnabled = adConfig.enableFacebookAds
            AdsConfig.adMobEnabled = adConfig.enableAdmobAds
            AdsConfig.ironSourceEnabled = adConfig.enableIronSourceAds
            AdsConfig.applovinEnabled = adConfig.enableApplovinAds

            // Every slot list is emptied and then rebuilt with one new, unloaded holder per id, in
            // the order the ids came in; an empty id list leaves that network's list empty.
            AdsConfig.fbInterstitialAds.clear()
            AdsConfig.admobInterstitialAds.clear()
            AdsConfig.applovinInterstitialAds.clear()
            AdsConfig.fbNativeAds.clear()
            AdsConfig.fbNativeBannerAds.clear()
            AdsConfig.admobNativeAds.clear()
            AdsConfig.applovinNativeAds.clear()
            AdsConfig.admobAppOpenAds.clear()

            // For example, two Facebook interstitial ids give two FacebookInterstitialHolder
            // entries, at positions 0 and 1.
            adConfig.fbInterstitialIds.forEach { id ->
                AdsConfig.fbInterstitialAds.add(FacebookInterstitialHolder(adsID = id))
            }
            adConfig.admobInterstitialIds.forEach { id ->
                AdsConfig.admobInterstitialAds.add(AdMobInterstitialAdModel(adsID = id))
            }
            adConfig.applovinInterstitialIds.forEach { id ->
                AdsConfig.applovinInterstitialAds.add(ApplovinInterstitialHolder(adsID = id))
            }

            adConfig.fbNativeIds.forEach { id ->
                AdsConfig.fbNativeAds.add(FacebookNativeAdModel(adsID = id))
            }

            adConfig.fbNativeBannerIds.forEach { id ->
                AdsConfig.fbNativeBannerAds.add(FacebookNativeBannerAdModel(adsID = id))
            }

            adConfig.admobNativeIds.forEach { id ->
                AdsConfig.admobNativeAds.add(AdMobNativeAdModel(adsID = id))
            }

            adConfig.applovinNativeIds.forEach { id ->
                AdsConfig.applovinNativeAds.add(ApplovinNativeAdModel(adsID = id))
            }

            adConfig.admobAppOpenIds.forEach { id ->
                AdsConfig.admobAppOpenAds.add(AdMobAppOpenAdModel(adsID = id))
            }
            // network Mediation
            activityLifecycleManager.currentActivity?.let { activity ->
                // IronSource Ad Initialization
                IntegrationHelper.validateIntegration(activity)
                // IronSource is set up only when an activity is current at the moment the config
                // arrives; otherwise it is skipped for this model. The splash ad load below runs
                // in either case.
                IronSource.setUserId(IronSource.getAdvertiserId(activity))
                //Network Initialization
                IronSource.init(activity, dataModel.ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL)
            }
            //SplashAd
            SplashAd.loadSplashAd(this)
        })
    }

    /**
     * Helpers that run without an application instance, so config can be pushed from wherever the
     * remote values are fetched.
     */
    companion object {
        const val DEFAULT_ZERO = 0
        /**
         * Network callbacks arrive off the main thread, so updates are posted to the main looper
         * before they set LiveData values.
         */
        private fun runOnMainThread(application: AdsApplication, callback: () -> Unit) {
            Handler(Looper.getMainLooper()).post { callback() }
        }

        /**
         * Parses the remote JSON into a FirebaseDataModel; if Gson returns null, a default model
         * is used instead, and malformed JSON throws to the caller. Setting the value fires the
         * observer in onCreate, so this must be called on the main thread.
         */
        fun applyFirebaseConfig(jsonString: String, enableAds: Boolean) {
            val dataModelType =
                object : TypeToken<FirebaseDataModel>() {}.type

            val dataModel: FirebaseDataModel = Gson().fromJson(jsonString, dataModelType)
                ?: FirebaseDataModel()
            // When ads are off, the Facebook, AdMob and IronSource flags are forced to false;
            // isEnableApplovinAds keeps its parsed value.
            if (!enableAds) {
                dataModel.isEnableFacebookAds = false
                dataModel.isEnableAdmobAds = false
                dataModel.isEnableIronSourceAds = false
            }
            RemoteConfigHolder.firebaseDataModel.value = dataModel
        }

    }

    /**
     * The listener is told before the flag is set, so during onAppForeground
     * AdsConfig.isAppForeground still reads false.
     */
    final override fun onStart(owner: LifecycleOwner) {
        foregroundListener?.onAppForeground()
        AdsConfig.isAppForeground = true
        Log.d(tag, "onStart: isAppForeground::${AdsConfig.isAppForeground}")
    }

    /**
     * Process lifecycle events arrive on the main thread, so runOnUiThread runs its block at once.
     * The skip flag is therefore read before the lines below clear it, and that flag suppresses
     * only one resume. An open ad is shown only when the listener asks for it and no interstitial
     * is showing.
     */
    final override fun onResume(owner: LifecycleOwner) {
        val lifecycleManager = activityLifecycleManager
        if (AdsConfig.isAppForeground) {
            val currentActivity = lifecycleManager.currentActivity
            if (currentActivity != null) {
                val showOpenAdOnResume =
                    foregroundListener?.shouldShowOpenAd(currentActivity) ?: false
                currentActivity.runOnUiThread {
                    // Display the app open ad.
                    if (showOpenAdOnResume && !AdsConfig.isInterstitialShowing) {
                        if (!AdMobAppOpenAdHelper.isResumeAdSkipped) {
                            lifecycleManager.showOpenAd()
                        }
                    }
                }
                if (AdMobAppOpenAdHelper.isResumeAdSkipped) {
                    AdMobAppOpenAdHelper.isResumeAdSkipped = false
                }
            }
        }
    }

    /**
     * On going to the background, an app open ad is preloaded unless the splash uses APP_OPEN ads
     * or an ad is already available; before any config arrives, the default model's splash type
     * decides.
     */
    final override fun onStop(owner: LifecycleOwner) {
        foregroundListener?.onAppBackground()
        AdsConfig.isAppForeground = false
        Log.d(tag, "onStop: isAppForeground::${AdsConfig.isAppForeground}")
        val splashAdType =
            (RemoteConfigHolder.firebaseDataModel.value ?: FirebaseDataModel()).splashAdType
        if (splashAdType != SplashAdType.APP_OPEN) {
            if (!AdMobAppOpenAdHelper.isAdAvailable()) {
                AdMobAppOpenAdHelper.loadAd(this)
            }
        }
    }

    /**
     * Implemented by the hosting app to hear about foreground changes and to decide, per activity,
     * whether an app open ad may be shown on resume.
     */
    interface AppForegroundListener {
        fun onAppForeground()
        fun onAppBackground()
        fun shouldShowOpenAd(activity: Activity): Boolean
    }

    /**
     * Asks for a network with internet capability over either Wi-Fi or cellular transport;
     * matching networks drive the callback below.
     */
    val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    /**
     * Each event only changes RemoteConfigHolder.networkState, always through the main thread, so
     * observers of that value see the updates in order.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            runOnMainThread(this@AdsApplication) {
                RemoteConfigHolder.networkState.value = true
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            runOnMainThread(this@AdsApplication) {
                RemoteConfigHolder.networkState.value = false
            }
        }

        // Reached when the request cannot be met; this is treated the same as a lost network.
        override fun onUnavailable() {
            super.onUnavailable()
            runOnMainThread(this@AdsApplication) {
                RemoteConfigHolder.networkState.value = false
            }
        }
    }
}
