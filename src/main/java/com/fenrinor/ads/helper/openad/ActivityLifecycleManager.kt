/*
 * Tracks the foreground activity and passes resume and pause events to IronSource on the UI
 * thread. The constructor registers the callbacks with the application, so tracking starts from
 * creation. The first activity created sets up a single remote-config observer, which starts
 * IronSource with the configured app key and uses the tracked activity when there is one.
 * showOpenAd gives the tracked activity to the AdMob app-open helper and does nothing when no
 * activity is tracked.
 */
package com.fenrinor.ads.helper.openad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.fenrinor.ads.helper.AdsApplication
import com.fenrinor.ads.helper.utils.RemoteConfigHolder

class ActivityLifecycleManager(application: AdsApplication) :
    Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /** The config observer below is registered once; it works on the current activity. */
    private var isConfigObserved = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (isConfigObserved) return
        isConfigObserved = true
        activity.runOnUiThread {
            // Initialise IronSource once the remote configuration delivers its app key
            RemoteConfigHolder.firebaseDataModel.observeForever { model ->
                val ironSourceActivity = currentActivity ?: activity
                IntegrationHelper.validateIntegration((ironSourceActivity))
                IronSource.setUserId(IronSource.getAdvertiserId(ironSourceActivity));
                IronSource.init(ironSourceActivity, model.ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Do Nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // The activity is tracked on resume, not on create, so the reference follows the activity
        // the user sees.
        currentActivity = activity
        activity.runOnUiThread {
            IronSource.onResume(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        activity.runOnUiThread {
            IronSource.onPause(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The next activity may already be resumed when the previous one stops.
        if (currentActivity !== activity) return
        currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do Nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared only when the destroyed activity is the tracked one. Destroying
        // a background activity keeps the foreground reference.
        if (currentActivity !== activity) return
        currentActivity = null
    }

    fun showOpenAd() {
        currentActivity?.let {
            AdMobAppOpenAdHelper.showAdIfAvailable({}, it)
        }
    }
}
