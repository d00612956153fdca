/*
 * Prepares the process. It installs multidex when the base context is attached. It then starts the
 * mobile ads SDK with a listener chosen by OS level and by whether this is the main process. Every
 * listener receives onAdsInitialised, which sets the request configuration's test device list.
 * After that, onCreate registers itself as the foreground listener, gives CustomTabsConnection the
 * application context, adds a CustomTabsBinder as a process-lifecycle observer and starts
 * fetchAdsData. App-open ads are refused while the splash activity is on screen.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.browser.CustomTabsConnection
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.fetchAdsData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.fenrinor.ads.helper.AdsApplication
import com.fenrinor.ads.helper.AdsInitListenerA
import com.fenrinor.ads.helper.AdsInitListenerB
import com.fenrinor.ads.helper.AdsInitListenerC
import com.fenrinor.ads.helper.launcher.tabs.CustomTabsBinder

class VideoDownloaderApplication : AdsApplication(), AdsApplication.AppForegroundListener {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installed after super.attachBaseContext, because the base context must exist first.
        MultiDex.install(this)
    }
    override fun onCreate() {
        super.onCreate()
        // Builds one list of two test device IDs and applies it as the global request
        // configuration.
        val onAdsInitialised: () -> Unit = {
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(
                    mutableListOf("B3EEABB8EE11C2BE770B684D95219ECB").apply {
                        addAll(arrayOf("36F29EBA350F660C2B93D40B96FF7F59"))
                    }).build()
            )
        }

        // On API 28+ the current process name is found by matching this pid among the running
        // processes. It stays null if the context is null or no entry matches, and then the
        // main-process branch is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = applicationContext?.let { context ->
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.runningAppProcesses.firstOrNull { it.pid == Process.myPid() }?.processName
            }
            // A secondary process needs its own WebView data directory
            if (processName != null && packageName != processName) {
                // The suffix must be set before any WebView is created in this process, so it
                // comes before ads initialisation.
                WebView.setDataDirectorySuffix(processName)
                MobileAds.initialize(baseContext, AdsInitListenerA(this, onAdsInitialised))
            } else {
                MobileAds.initialize(baseContext, AdsInitListenerB(this, onAdsInitialised))
            }
        } else {
            // setDataDirectorySuffix exists only from API 28, so older versions skip the process
            // check.
            MobileAds.initialize(baseContext, AdsInitListenerC(this, onAdsInitialised))
        }

        foregroundListener = this
        CustomTabsConnection.context = applicationContext
        // The binder is tied to the whole process lifecycle, not to any single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(CustomTabsBinder())
        fetchAdsData(this)
    }

    override fun onAppForeground() {

    }

    override fun onAppBackground() {

    }

    //Don't show if in SplashScreen
    override fun shouldShowOpenAd(activity: Activity) = activity !is ACTVidSplash
}
