package com.fenrinor.ads.helper.openad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.exoplayer2.ui.b_2
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.fenrinor.ads.helper.AdsApplication
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

class ActivityLifecycleManager(myApplication: AdsApplication) :
    Application.ActivityLifecycleCallbacks {

    /**
     * Set on resume, cleared on stop or destroy.
     */
    var currentActivity: Activity? = null

    init {
        // Callbacks start arriving as soon as this manager is built.
        myApplication.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        b_2.o({
            // Initialise IronSource once the remote configuration delivers its app key
            RemoteConfigHolder.firebaseData.e { model ->
                IntegrationHelper.validateIntegration((activity))
                // The user ID is set before init so the session starts with it.
                IronSource.setUserId(IronSource.getAdvertiserId(activity));
                IronSource.init(activity, model.ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL)
            }
        }, activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Do Nothing
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        b_2.o({
            IronSource.onResume(activity)
        }, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        b_2.o({
            IronSource.onPause(activity)
        }, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do Nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    fun showOpenAd() {
        // Does nothing when no activity is current; the empty lambda ignores the result.
        currentActivity?.let {
            AdMobAppOpenAdHelper.showAdIfAvailable({}, it)
        }
    }
}
