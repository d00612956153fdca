/*
 * Runs the launch screen. If developer settings are on, it only shows a non-cancelable dialog.
 * Otherwise fetchScreenData's callback starts a countdown. When the countdown ends, the screen
 * either shows an update dialog or opens ACTVideoStart, for an app-open ad type only after
 * SplashAd.showAd completes. getDataFromFirebase starts this flow and is re-run by onResume after
 * a pause and by onInternetRetry. Every path shares the single splashTimer field and cancels or
 * replaces it, so only one countdown stays referenced, and onPause sets isPaused so a countdown
 * that fires while paused does nothing.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.util.reactive.RxUtils
import binding.SplashBinding
import androidx.viewbinding.ViewBindings
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoStart
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppTimer
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.ShowModelHolder
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.fetchScreenData
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.model.SplashAdType
import com.fenrinor.ads.helper.splash.SplashAd
import com.fenrinor.ads.helper.utils.OkayClickListener
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import com.fenrinor.ads.helper.utils.TurnOffClickListener
import com.fenrinor.ads.helper.utils.dialog
import com.fenrinor.ads.helper.utils.mOkayClick
import com.fenrinor.ads.helper.utils.mTurnOffClick
import ui.update.UpdateDialog

class ACTVidSplash : ViewBindingActivity() {

    /**
     * Holds the pending countdown. It is null when none is scheduled, after the countdown fires
     * while resumed, or after the internet dialog is dismissed.
     */
    private var splashTimer: AppTimer? = null
    /**
     * The dialog is built on its first show only, so it is never created unless a newer version is
     * found.
     */
    private val appUpdateDialog by lazy { UpdateDialog(this) }

    override fun setupViews() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        getDataFromFirebase()
    }

    override fun onInternetDialogDismiss() {
        splashTimer?.cancel()
        splashTimer = null
    }

    /**
     * Inflates without a parent and fails fast with the resource name if splash_icon is absent.
     * The root must be a RelativeLayout or the cast throws.
     */
    override fun createBinding(): ViewBinding {
        val root:View = layoutInflater.inflate(R.layout.activity_cn_splash, null, false)

        val splashIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.splash_icon)

        if (splashIcon == null) {
            val missingId = root.resources.getResourceName(R.id.splash_icon)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        return SplashBinding(root as RelativeLayout)
    }

    private fun getDataFromFirebase() {
        val okClick: () -> Unit = {
            RxUtils.exitApp(this)
            throw NullPointerException()
        }
        // Opens the system developer-options settings screen.
        val turnOffSettingsClick: () -> Unit = {
            openActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), false)
        }

        // Runs only when developer settings are off. Each call cancels any earlier countdown
        // before creating an AppTimer of 5000, so repeated fetches do not leave two timers
        // running.
        val afterResp: () -> Unit = {
            fetchScreenData(this) {
                splashTimer?.cancel()
                splashTimer = AppTimer(5000) {
                    splashTimer?.cancel()
                    // If the activity is paused when the timer fires, nothing happens and
                    // splashTimer stays set. onResume later cancels it and restarts the whole
                    // flow.
                    if (!isPaused) {
                        splashTimer = null

                        // Version names are compared by their digits only
                        val appVersion = "1.0".trim()
                        val latestVersion = ShowModelHolder.showModel.versionName.trim()
                        // Every non-digit is stripped before parsing: "1.0" gives 10, "1.2.3"
                        // gives 123. A latest name without digits counts as equal, so no update dialog.
                        val appVersionCode = Integer.parseInt(Regex("\\D").replace(appVersion, ""))
                        val latestVersionCode = if (Regex("\\D").replace(latestVersion, "").isEmpty()) appVersionCode
                        else Integer.parseInt(Regex("\\D").replace(latestVersion, ""))

                        // With appVersion "1.0" (code 10), a latest name of "1.1" gives 11 and
                        // shows the update dialog. A latest name of "1.0" or "0.9" gives 10 or 9
                        // and goes on to the start screen.
                        if(appVersionCode < latestVersionCode){
                            appUpdateDialog.show()
                        }else{
                            (RemoteConfigHolder.firebaseDataModel.value ?: FirebaseDataModel()).let { model ->
                                if (model.splashAdType == SplashAdType.APP_OPEN) {
                                    // If no remote model has arrived yet, a fresh
                                    // FirebaseDataModel() is used. With APP_OPEN the start screen
                                    // opens in the ad's completion callback, and with any other
                                    // type it opens at once.
                                    SplashAd.showAd(this) {
                                        val intent = Intent(this, ACTVideoStart::class.java).apply {
                                            putExtras(Bundle())
                                        }
                                        openActivity(intent, false)
                                    }
                                } else {
                                    val intent = Intent(this, ACTVideoStart::class.java).apply {
                                        putExtras(Bundle())
                                    }
                                    openActivity(intent, false)
                                }
                            }
                        }
                    }

                }.apply { start() }
            }
        }
        // The handlers are reassigned on every call, before any dialog is shown, so they capture
        // the current activity instance.
        mOkayClick = okClick
        mTurnOffClick = turnOffSettingsClick
        // Reads the global developer-options flag, defaulting to 0 when it is unset. Any non-zero
        // value stops the flow here until a later call finds it off.
        if (Settings.Secure.getInt(contentResolver, "development_settings_enabled", 0) != 0) {
            // An existing dialog is reused and re-shown only if hidden, so repeated calls after
            // returning from settings do not stack dialogs.
            val shownDialog = dialog
            if (shownDialog != null) {
                if (!shownDialog.isShowing) {
                    shownDialog.show()
                }
            } else {
                dialog = AlertDialog.Builder(this).apply {
                    setMessage("Please Turn Off Developer Option\n\nGo to Settings > Search developer options and toggle them off.")
                    setCancelable(false)
                    setNegativeButton(" Ok ", OkayClickListener())
                    setPositiveButton(" Turn Off ", TurnOffClickListener())
                }.create()
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.show()
            }
        } else {
            afterResp()
        }
    }



    override fun onPause() {
        super.onPause()
        // The flag is set before the timer is cancelled, so the next onResume knows to restart the
        // flow.
        isPaused = true
        splashTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A resume without a preceding onPause does nothing here, which avoids running the flow
        // twice.
        if (isPaused) {
            isPaused = false
            splashTimer?.cancel()
            splashTimer = null
            getDataFromFirebase()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog belongs to this screen's window, so a recreated splash builds its own.
        dialog?.dismiss()
        dialog = null
    }

    override fun goBack() {
    }

    override val baseActivity: BaseActivity = this

    /**
     * Re-runs the whole check, including the developer-settings test, not just the data fetch.
     */
    override fun onInternetRetry() {
        getDataFromFirebase()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
