/*
 * Base activity that gives each screen a main-thread coroutine scope, a no-internet dialog driven
 * by a network-state LiveData, ad-gated navigation and back handling, and two activity-result
 * launchers. onCreate calls initView, and either setContentView overload then starts the network
 * observer, runs setupViews, preloads an ad when online and installs the back callback. Results
 * from both launchers reach the single mOnActivityResult handler through ActivityResultAdapter.
 * onDestroy cancels the job and dismisses the dialogs, and onResume replaces a finished job.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.fenrinor.ads.helper.interstitialad.InterstitialAdHelper
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import app.prefs.BaseActivityHolder
import ui.update.ExitDialog
import ui.update.NoInternetDialog
import ui.update.RatingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import app.util.reactive.RxUtils

abstract class BaseActivity : AppCompatActivity(), CoroutineScope, View.OnClickListener {

    abstract val baseActivity: BaseActivity

    /**
     * Lazy so the abstract baseActivity is not read while the base constructor runs.
     */
    val mNoInternetDialog: NoInternetDialog by lazy {
        NoInternetDialog(

            context = baseActivity,
            retryCallback = { onInternetRetry() },
            dismissCallback = { onInternetDialogDismiss() }
        )

    }

    @JvmField
    val ratingDialog: Lazy<RatingDialog> = lazy {
        RatingDialog(
            baseActivity
        )
    }

    private val mExitDialog by lazy {
        ExitDialog(
            baseActivity
        )
    }

    private val tag: String = javaClass.simpleName

    private var scopeJob = Job()

    /**
     * This is read on each access, so coroutines launched after onResume swaps scopeJob join the
     * new job, and cancelling scopeJob cancels everything launched on it.
     */
    override val coroutineContext: CoroutineContext
        get(): CoroutineContext = scopeJob + Dispatchers.Main

    private val baseConfig by lazy {
        BaseActivityHolder(baseActivity)
    }

    /**
     * Enabled from the start, so every back press goes to goBack() instead of the default
     * finish.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            goBack()
        }
    }

    protected abstract fun initView()

    open fun onInternetRetry() {}

    open fun onInternetDialogDismiss() {}

    open fun setupViews() {

    }

    /**
     * Does nothing while the no-internet dialog is showing. Otherwise it starts the intent on the
     * UI thread with fade transitions and keeps this activity open. With showAd set, the start is
     * handed to InterstitialAdHelper.showAd as its callback instead of running at once.
     */
    fun openActivity(intent: Intent, showAd: Boolean) {
        if (!mNoInternetDialog.isShowing) {
            if (showAd) InterstitialAdHelper.showAd(
                {
                    baseActivity.runOnUiThread(
                        StartActivityRunnable(
                            this,
                            intent,
                            false,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                    )
                },
                baseActivity,
                false
            )
            else {
                baseActivity.runOnUiThread(
                    StartActivityRunnable(
                        this,
                        intent,
                        false,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                )
            }
        }
    }

    /**
     * Builds an explicit intent with SINGLE_TOP and CLEAR_TOP, so an existing instance lower in
     * the stack is reused and the activities above it are removed. fBundle fills a fresh Bundle
     * that becomes the extras.
     */
    private fun getActivityIntent(
        klass: Class<out BaseActivity?>,
        fBundle: Bundle.() -> Unit
    ): Intent =
        Intent(
            baseActivity, klass
        )
            .apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                val bundle = Bundle()
                bundle.fBundle()
                this.putExtras(bundle)
            }

    /**
     * Runs after either setContentView override has set the layout. The lifecycle-bound observer
     * shows the no-internet dialog on false and dismisses it on true. setupViews then runs, an ad
     * is preloaded only if the value is already true (null counts as offline), and backCallback is
     * registered last.
     */
    private fun setContentView() {
        val liveData = RemoteConfigHolder.networkState
        liveData.observe(this) {
            if (it) {
                if (mNoInternetDialog.isShowing) mNoInternetDialog.dismiss()
            } else mNoInternetDialog.show()
        }

        setupViews()
        if (liveData.value == true) {
            InterstitialAdHelper.loadAd(baseActivity)
        }

        baseActivity.onBackPressedDispatcher.addCallback(
            baseActivity, backCallback
        )
    }

    /**
     * A container with id 0 is rejected with IllegalArgumentException before replace is called,
     * and commit schedules the transaction rather than running it immediately.
     */
    protected fun replaceFragment(container: FrameLayout, fragment: ViewBindingFragment?) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            if (container.id == 0) throw IllegalArgumentException(
                "Must use non-zero containerViewId"
            )
            replace(container.id, fragment!!, null)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            commit()
        }
    }

    /**
     * Both launchers share this handler, so a caller sets it before launching, and a later
     * assignment replaces the earlier handler.
     */
    var mOnActivityResult: (Int, Intent?) -> Unit = { _, _ -> }

    override fun onClick(v: View) {}

    /**
     * This is registered during construction, before the activity starts, which the result API
     * requires.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultAdapter(
                this
            )
        )

    protected val registerForIntentResult =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultAdapter(
                this
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null) // ignore any saved instance state
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        scopeJob.cancel()
        mNoInternetDialog.dismiss()
        mExitDialog.dismiss()
        ratingDialog.value.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // a finished or cancelled job can't host new coroutines, so start a fresh one
        if (scopeJob.isCompleted) scopeJob = Job()

    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(
            layoutResID
        )
        setContentView()
    }

    override fun setContentView(view: View) {
        super.setContentView(
            view
        )
        setContentView()
    }

    protected var isPaused = false


    /**
     * The task's root activity exits the app through RxUtils.exitApp. Otherwise finish runs on the
     * UI thread, behind an interstitial when AdsConfig.isShowAdOnBack is set.
     */
    open fun goBack() {
        if (isTaskRoot) return RxUtils.exitApp(baseActivity)
        if (AdsConfig.isShowAdOnBack)
            InterstitialAdHelper.showAd(
                {
                    baseActivity.runOnUiThread {
                        finish()
                    }
                },
                baseActivity,
                true
            )
        else
            baseActivity.runOnUiThread {
                finish()
            }
    }

    /**
     * Opens klass with empty extras, the stack flags from getActivityIntent, and showAd set.
     */
    fun openActivity(
        klass: Class<out BaseActivity?>
    ) =
        openActivity(getActivityIntent(klass) {

        }, true)
}
