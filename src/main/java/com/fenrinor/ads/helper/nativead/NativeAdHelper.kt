/*
 * Shows one native ad from Meta Audience Network, AdMob or AppLovin MAX inside this FrameLayout,
 * with a placeholder card while it waits. Construction reads the ad type and placeholder from XML,
 * lays out a loading skeleton, and subscribes networkObserver to RemoteConfigHolder.networkState.
 * Each true network value calls loadAd. loadAd starts at the network named by allAdHostType and
 * falls through Facebook, then AdMob, then AppLovin. The network loaders share adLoaded and the
 * two callbacks that fade the card in. Detaching unsubscribes and destroys every ad held by the
 * four lazily built helpers; attaching subscribes again.
 */
package com.fenrinor.ads.helper.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.nativead.NativeAdView
import android.util.Log
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R
import com.fenrinor.ads.helper.model.AdHostType
import com.fenrinor.ads.helper.model.FirebaseDataModel
import com.fenrinor.ads.helper.nativead.admob.AdMobNativeAdHelper
import com.fenrinor.ads.helper.nativead.admob.AdMobNativeAdModel
import com.fenrinor.ads.helper.nativead.applovin.ApplovinNativeAdHelper
import com.fenrinor.ads.helper.nativead.applovin.ApplovinNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FaceBookNativeAdHelper
import com.fenrinor.ads.helper.nativead.facebook.FaceBookNativeBannerAdHelper
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeAdModel
import com.fenrinor.ads.helper.nativead.facebook.FacebookNativeBannerAdModel
import com.fenrinor.ads.helper.utils.AdsConfig
import com.fenrinor.ads.helper.utils.RemoteConfigHolder
import databinding.NativeAdBinding
import extensions.formatText

class NativeAdHelper : FrameLayout {

    /**
     * Prefix for every Log.i call in this class; those lines also print the view's tag, which
     * tells instances apart.
     */
    val logTag = "AdsHelper_NativeAdHelper"
    /**
     * Set only from the adPlaceholder XML attribute. When it is non-null and every network is
     * disabled, applyAdTypeLayout shows this image instead of the card.
     */
    var defaultImagePlaceHolder: Drawable? = null
    /**
     * Set true by onAdLoaded. Cleared by onAdFailed, by each helper's re-request callback and on
     * detach. While it is true, loadAd returns before touching the views.
     */
    var adLoaded = false
    /** Loads an ad when the network comes up; it watches only while the view is attached. */
    private lateinit var networkObserver: Observer<Boolean>
    /**
     * id is the integer the adType XML attribute carries, so BANNER is 0 and BIG is 1.
     */
    enum class NativeAdType(var id: Int) {
        BANNER(0),
        BIG(1);
        companion object {
            @JvmStatic
            fun fromId(id: Int): NativeAdType {
                // For example, fromId(1) returns BIG; an id with no match, such as 2, throws
                // IllegalArgumentException, which initialize does not catch.
                return values().firstOrNull { it.id == id } ?: throw IllegalArgumentException()
            }
        }
    }

    /**
     * Stays BANNER when the view is built from code or the XML omits adType.
     */
    var adType: NativeAdType = NativeAdType.BANNER
    /**
     * Property initializers run before any constructor body, so binding already exists when
     * initialize reads and changes its views.
     */
    val binding = NativeAdBinding.inflate(LayoutInflater.from(context), this)

    /**
     * All three constructors end in initialize, which reads the attributes when present and starts
     * observing the network.
     */
    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initialize(context, attrs)
    }

    fun setOnNativeAdListener(listener: OnNativeAdListener) {
    }

    /**
     * Listener interface for native ad events.
     */
    interface OnNativeAdListener {

    }

//-------------------------facebook banner ad-------------------------
    private val faceBookBannerHelper by lazy {
        // Built on first use, so AdsConfig.fbNativeBannerAds is read at that moment and not at
        // construction; each model carries only the ad id from its config entry.
        FaceBookNativeBannerAdHelper(context, AdsConfig.fbNativeBannerAds.map {
            FacebookNativeBannerAdModel(
                adsID = it.adsID
            )
        })
    }

//-------------------------facebook large ad-------------------------
    private val faceBookHelper by lazy {
        // Serves the BIG layout, while the banner helper above serves BANNER. Its models list
        // comes from AdsConfig.fbNativeAds when first read.
        FaceBookNativeAdHelper(context, AdsConfig.fbNativeAds.map {
            FacebookNativeAdModel(
                adsID = it.adsID
            )
        })
    }

//-------------------------admob ad-------------------------
    private val adMobHelper by lazy {
        // Its models come from AdsConfig.admobNativeAds and hold only the ad id; the list is read
        // on first use.
        AdMobNativeAdHelper(context, AdsConfig.admobNativeAds.map {
            AdMobNativeAdModel(
                adsID = it.adsID
            )
        })
    }

//-------------------------applovin ad-------------------------
    private val applovinHelper by lazy {
        // Built from AdsConfig.applovinNativeAds on first use; the detach handler reads its models
        // to destroy the loader and the ad.
        ApplovinNativeAdHelper(
            context,
            AdsConfig.applovinNativeAds.map { ApplovinNativeAdModel(adsID = it.adsID) })
    }



    /**
     * Puts the skeleton view into the loading container and hides the real ad slot, so only the
     * placeholder shows until a network renders an ad.
     */
    private fun addAdView(view: View) {
        binding.lyLoading.adContainer.apply {
            // Clearing first keeps a single skeleton when applyAdTypeLayout runs again on each
            // loadAd call.
            removeAllViews()
            addView(
                view
                , LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT
            )
        }.let {
            binding.facebookNativeAdContainer.visible(false)
            // The helper changes visibility only when it differs. Hiding and then showing
            // therefore leaves the loading root VISIBLE when any network is enabled.
            binding.lyLoading.root.visible(false)
            if (AdsConfig.faceBookEnabled || AdsConfig.adMobEnabled || AdsConfig.applovinEnabled) {
                binding.lyLoading.root.visible(true)
            } else {
                // INVISIBLE keeps the loading block's space in the layout even though every
                // network is off.
                binding.lyLoading.root.invisible()
            }
        }
    }

    /** Fades the ad card in once a load has settled, whether an ad came or not. */
    private fun startAdFadeIn() {
        // Resetting alpha to 0 first makes every call fade in from transparent over 300 ms, even
        // if the card was already fully opaque.
        binding.cvMainAdContainer.alpha = 0f
        binding.cvMainAdContainer.animate().alpha(1f).setDuration(300).start()
    }

    private fun getInflatedLayout(layoutId: Int): View {
        // Passing this as parent with attachToRoot false gives the view FrameLayout layout params
        // without adding it; the caller must add it.
        return LayoutInflater.from(context).inflate(layoutId, this, false)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        // attrs is null only for the code-only constructor, which leaves adType as BANNER and sets
        // no placeholder.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.NativeAdHelper, 0, 0)
            // A missing adType attribute reads as 0, which fromId maps to BANNER.
            val adTypeAttr = typedArray.getInt(R.styleable.NativeAdHelper_adType, 0)
            adType = NativeAdType.fromId(adTypeAttr)
            typedArray.getDrawable(R.styleable.NativeAdHelper_adPlaceholder)
                ?.let { drawable ->
                    defaultImagePlaceHolder = drawable
                    binding.ivAdHintContainer.setImageDrawable(drawable)
                }
            // The TypedArray must be recycled after reading; both values are copied out before
            // this call.
            typedArray.recycle()
        }

        invalidate()
        // This must run after the attributes are read, since it uses both adType and
        // defaultImagePlaceHolder to choose what shows.
        applyAdTypeLayout()
        invalidate()

        // The listener is registered before networkObserver is assigned. This works because attach
        // callbacks fire only after construction, once the view is on a window.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Subscribes again after a detach removed the observer, so the network state can
                // start a new load.
                RemoteConfigHolder.networkState.observeForever(networkObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Detach tears down in order: stop observing, clear adLoaded so a later attach can
                // load again, then destroy and null out every model's ad and listener.
                Log.i(logTag, "Destroy Ad View::-> " + this@NativeAdHelper.tag)
                RemoteConfigHolder.networkState.removeObserver(networkObserver)
                adLoaded = false
                // Reading each lazy helper here creates it if it had not been used yet, so all
                // four helpers exist after the first detach.
                faceBookHelper.nativeAdModelList.forEach {
                    it.nativeAd?.destroy()
                    it.nativeAd = null
                    it.listener = null
                    it.isAdLoadingRunning = false
                }
                // Banner models hold nativeBannerAd rather than nativeAd, so they get their own
                // loop. isAdLoadingRunning is cleared as in the other three loops.
                faceBookBannerHelper.nativeAdModelList.forEach {
                    it.nativeBannerAd?.destroy()
                    it.nativeBannerAd = null
                    it.listener = null
                    it.isAdLoadingRunning = false
                }
                // AdMob models are cleared the same way: destroy the ad, then drop the ad, the
                // listener and the loading flag.
                adMobHelper.nativeAdModelList.forEach {
                    it.nativeAd?.destroy()
                    it.nativeAd = null
                    it.listener = null
                    it.isAdLoadingRunning = false
                }
                applovinHelper.nativeAdModelList.forEach {
                    // An AppLovin ad is destroyed through its loader before the loader itself is
                    // destroyed, so the loader must still be non-null at that point.
                    it.nativeAd?.let { nativeAd ->
                        it.nativeAdLoader?.destroy(nativeAd)
                    }
                    it.nativeAdLoader?.destroy()
                    it.nativeAd = null
                    it.listener = null
                    it.isAdLoadingRunning = false
                }
            }

        })
        // Loads only on a true value. isInEditMode skips loading in the layout editor preview,
        // where ad SDKs are not run.
        networkObserver = Observer {
            if (it && !isInEditMode) {
                Log.i(logTag, "Load New View::-> " + this@NativeAdHelper.tag)
                loadAd()
            }
        }
        // LiveData sends observeForever subscribers the current value at once. If networkState
        // already holds true, loadAd can therefore run before the constructor returns.
        RemoteConfigHolder.networkState.observeForever(networkObserver)
    }

    /**
     * Both types take the same branch and differ only in the skeleton layout. It resets the
     * placeholder state each time it runs.
     */
    private fun applyAdTypeLayout() {
        when (adType) {
            NativeAdType.BANNER, NativeAdType.BIG -> {
                binding.apply {
                    ivAdHintContainer.visible(false)
                    cvMainAdContainer.invisible()
                    // The card shows if any network is enabled or there is no placeholder. For
                    // example, with all three disabled and a placeholder set, only the hint image
                    // shows and the card stays INVISIBLE.
                    if (AdsConfig.faceBookEnabled || AdsConfig.adMobEnabled || AdsConfig.applovinEnabled || defaultImagePlaceHolder == null) {
                        cvMainAdContainer.visible()
                    } else {
                        ivAdHintContainer.visible()
                    }
                    root.visible()
                }
                // The skeleton inflates the same layout the ad will later fill, so the loading
                // block matches the ad's size.
                if (adType == NativeAdType.BANNER) {
                    addAdView(getInflatedLayout(R.layout.native_ad_banner_type))
                } else {
                    addAdView(getInflatedLayout(R.layout.native_ad_big_type))
                }
            }
        }
    }


    fun loadAd() {
        // An ad on screen stays as it is; the guard below would start no load for it anyway.
        if (adLoaded) return
        // Re-lays out the skeleton on every attempt, including re-requests made after a helper
        // callback cleared adLoaded.
        applyAdTypeLayout()
        // A null networkState counts as disabled. adLoaded blocks a second load while an ad is
        // showing.
        if (!(AdsConfig.faceBookEnabled || AdsConfig.adMobEnabled || AdsConfig.applovinEnabled) || RemoteConfigHolder.networkState.value != true || adLoaded) {
            // The return covers three cases: every network disabled, no confirmed network, or an
            // ad already showing. Only the skeleton from applyAdTypeLayout stays on screen.
            return
        }

        // Setting adLoaded here keeps later networkState updates from replacing the shown ad. The
        // animation is posted to the main looper 100 ms later, whichever thread this callback runs
        // on.
        val onAdLoaded: () -> Unit = {
            Log.i(logTag, "Ad Loaded Now Show View")
            adLoaded = true
            invalidate()
            Handler(Looper.getMainLooper()).postDelayed({
                startAdFadeIn()
            }, 100)
        }
        // Clearing adLoaded lets the next true value from networkState try the whole chain again.
        // The card still fades in so the placeholder becomes visible.
        val onAdFailed: () -> Unit = {
            adLoaded = false
            Handler(Looper.getMainLooper()).postDelayed({
                startAdFadeIn()
            }, 100)
        }
        // Last link of the chain. If AppLovin is disabled or its load fails, onAdFailed runs,
        // which ends this attempt.
        fun startLoadingApplovin(onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {
            if (AdsConfig.applovinEnabled) {
                when (adType) {
                    NativeAdType.BANNER -> {
                        this@NativeAdHelper.loadApplovinNativeAd(
                            R.layout.native_ad_banner_type,
                            binding.facebookNativeAdContainer,
                            onAdLoaded,
                            onAdFailed
                        )
                    }

                    NativeAdType.BIG -> {
                        this@NativeAdHelper.loadApplovinNativeAd(
                            R.layout.native_ad_big_type,
                            binding.facebookNativeAdContainer,
                            onAdLoaded,
                            onAdFailed
                        )
                    }
                }
            } else {
                // Reached when AppLovin is disabled: the attempt ends as a failure without calling
                // the AppLovin helper.
                onAdFailed()
            }
        }
        // When AdMob is disabled, or when its load fails, control passes to AppLovin through
        // loadApplovinFallback.
        fun startLoadingAdMob(onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {
            val loadApplovinFallback = {
                startLoadingApplovin(onAdLoaded, onAdFailed)
            }
            if (AdsConfig.adMobEnabled) {
                when (adType) {
                    NativeAdType.BANNER -> {
                        this@NativeAdHelper.loadAdMobNativeAd(
                            R.layout.native_ad_banner_type,
                            binding.facebookNativeAdContainer,
                            onAdLoaded,
                            loadApplovinFallback
                        )
                    }

                    NativeAdType.BIG -> {
                        this@NativeAdHelper.loadAdMobNativeAd(
                            R.layout.native_ad_big_type,
                            binding.facebookNativeAdContainer,
                            onAdLoaded,
                            loadApplovinFallback
                        )
                    }
                }
            } else {
                loadApplovinFallback()
            }
        }
        // First link of the full chain. For example, with Facebook disabled, AdMob enabled and
        // AppLovin enabled, AdMob is tried, and AppLovin is tried only if AdMob fails.
        fun startLoadingFaceBook(onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {
            val loadAdMobFallback = {
                startLoadingAdMob(onAdLoaded, onAdFailed)
            }
            if (AdsConfig.faceBookEnabled) {
                when (adType) {
                    NativeAdType.BANNER -> {
                        // true selects the banner helper; the BIG branch below passes false and
                        // uses faceBookHelper.
                        this@NativeAdHelper.loadFaceBookNativeAd(
                            R.layout.native_ad_banner_type,
                            binding.facebookNativeAdContainer,
                            true,
                            onAdLoaded,
                            loadAdMobFallback
                        )
                    }

                    NativeAdType.BIG -> {
                        this@NativeAdHelper.loadFaceBookNativeAd(
                            R.layout.native_ad_big_type,
                            binding.facebookNativeAdContainer,
                            false,
                            onAdLoaded,
                            loadAdMobFallback
                        )
                    }
                }
            } else {
                loadAdMobFallback()
            }
        }


        // With no remote model, a default FirebaseDataModel decides. A host of AD_MOB or APPLOVIN
        // starts midway in the chain, so earlier networks are never tried.
        when ((RemoteConfigHolder.firebaseDataModel.value ?: FirebaseDataModel()).allAdHostType) {
            AdHostType.FACE_BOOK -> {
                startLoadingFaceBook(
                    onAdLoaded,
                    onAdFailed
                )
            }

            AdHostType.AD_MOB -> {
                startLoadingAdMob(
                    onAdLoaded,
                    onAdFailed
                )
            }

            AdHostType.APPLOVIN -> {
                startLoadingApplovin(
                    onAdLoaded,
                    onAdFailed
                )
            }

            else -> {

            }
        }
    }

    /**
     * Loads a MAX native ad, renders it into a MaxNativeAdView built for layoutId, and swaps that
     * view into nativeAdContainer.
     */
    private fun loadApplovinNativeAd(
        layoutId: Int,
        nativeAdContainer: FrameLayout,
        onAdLoaded: () -> Unit,
        onAdFailed: () -> Unit
    ) {
        val applovinNativeAdHelper = this.applovinHelper
        // Clearing before the request removes a previous ad view, so the slot is empty while the
        // load runs.
        nativeAdContainer.removeAllViews()

        // The first callback receives the loader and the ad. The second clears adLoaded and runs
        // loadAd again from the top of the chain. The third reports failure.
        applovinNativeAdHelper.loadAd({ _, adLoader, nativeAd ->

            fun bindData(nativeAdView: MaxNativeAdView) {
                // The binder below has no slot for native_ad_stars, so that view is hidden when
                // the layout has it.
                nativeAdView.findViewById<View?>(R.id.native_ad_stars)?.apply {
                    if (visibility != View.GONE) visibility = View.GONE
                }

                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(nativeAdView)

                binding.facebookNativeAdContainer.visible(false)
                binding.lyLoading.root.visible(false)
                if (AdsConfig.faceBookEnabled || AdsConfig.adMobEnabled || AdsConfig.applovinEnabled) {
                    nativeAdContainer.visible()
                } else {
                    nativeAdContainer.invisible()
                }
                onAdLoaded.invoke()
            }
            // Maps the layout's view ids to MAX ad fields; render uses these ids to fill the
            // matching views of the inflated layoutId.
            val binder = MaxNativeAdViewBinder.Builder(layoutId)
                .setOptionsContentViewGroupId(R.id.native_ad_choices_container)
                .setIconImageViewId(R.id.native_ad_app_icon)
                .setTitleTextViewId(R.id.native_ad_headline)
                .setAdvertiserTextViewId(R.id.native_ad_advertiser)
                .setBodyTextViewId(R.id.native_ad_body)
                .setMediaContentViewGroupId(R.id.native_ad_media_container)
                .setCallToActionButtonId(R.id.native_ad_call_to_action)
                .build()
            // The view is built from the helper's context rather than this view's context.
            val nativeAdView = MaxNativeAdView(binder, applovinNativeAdHelper.context)
            adLoader.render(nativeAdView, nativeAd)
            bindData(nativeAdView)
        }, {
            // The order is clear adLoaded, request a relayout, then call loadAd. loadAd returns at
            // once while adLoaded is true, so it has to be cleared first.
            adLoaded = false
            requestLayout()
            invalidate()
            loadAd()
        }, {
            onAdFailed()
        })
    }

    /**
     * Builds the AdMob view tree before requesting: an inflated layout inside a NativeAdView, with
     * an AdMob MediaView in the media slot.
     */
    private fun loadAdMobNativeAd(
        layoutId: Int,
        nativeAdContainer: FrameLayout,
        onAdLoaded: () -> Unit,
        onAdFailed: () -> Unit
    ) {
        nativeAdContainer.removeAllViews() // Clean slate first

        val adMobNativeAdHelper = this.adMobHelper

        // 1. Inflate the custom layout passed in layoutId
        val adView = getInflatedLayout(layoutId)

        // 2. Look for the media placeholder in the layout
        val mediaContainer = adView.findViewById<FrameLayout>(R.id.native_ad_media_container)

        // 3. If the placeholder exists, inject a MediaView into it
        if (mediaContainer != null) {
            // Given the id native_ad_media so it can be found by id inside the NativeAdView. It
            // fills the media container in both directions.
            val realMediaView = com.google.android.gms.ads.nativead.MediaView(context).apply {
                id = R.id.native_ad_media
            }
            mediaContainer.addView(realMediaView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        // 4. Create NativeAdView and add inflated layout
        val nativeAdView = NativeAdView(context).apply {
            addView(adView)
        }

        // 5. Add to container and load the ad
        nativeAdContainer.addView(nativeAdView)

        // The success callback passes the ad and the prepared NativeAdView to populateAd. Its
        // completion block updates visibility and then calls onAdLoaded.
        adMobNativeAdHelper.loadAd(
            true,
            1,
            { _, nativeAd ->
                adMobNativeAdHelper.populateAd(nativeAd, nativeAdView) {
                    // Visibility logic
                    binding.facebookNativeAdContainer.visible(false)
                    binding.lyLoading.root.visible(false)
                    if (AdsConfig.faceBookEnabled || AdsConfig.adMobEnabled || AdsConfig.applovinEnabled) {
                        nativeAdContainer.visible()
                    } else {
                        nativeAdContainer.invisible()
                    }
                    onAdLoaded.invoke()
                }
            },
            {
                // Same re-request as the other loaders: adLoaded is cleared before loadAd so its
                // guard lets the new attempt through.
                adLoaded = false
                requestLayout()
                invalidate()
                loadAd()
            },
            { onAdFailed() }
        )
    }


    /**
     * Builds a NativeAdLayout around the inflated layout and a Meta MediaView. isBanner picks the
     * banner helper or the large-ad helper, and the two bind the same text fields.
     */
    private fun loadFaceBookNativeAd(
        layoutId: Int,
        nativeAdContainer: FrameLayout,
        isBanner: Boolean,
        onAdLoaded: () -> Unit,
        onAdFailed: () -> Unit
    ) {
        nativeAdContainer.removeAllViews()
        val adView = getInflatedLayout(layoutId)
        val mediaContainer = adView.findViewById<FrameLayout>(R.id.native_ad_media_container)

        // The media view is added only when the layout has a media container; the large-ad path
        // registers for interaction only if this view exists.
        mediaContainer?.let {
            val mediaView = MediaView(context).apply {
                id = R.id.native_ad_media
            }
            mediaContainer.addView(mediaView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        val nativeAdLayout = NativeAdLayout(context)
        nativeAdLayout.addView(adView)
        nativeAdContainer.addView(nativeAdLayout)

        if (isBanner) {
            // Before binding, unregisterView detaches the ad from any view it was registered with
            // earlier. Each text view starts hidden and shows only when its value is non-null.
            faceBookBannerHelper.loadAd({ _, ad ->
                ad.unregisterView()
                nativeAdLayout.findViewById<View>(R.id.native_ad_stars)?.visible(false)
                val adOption =
                    nativeAdLayout.findViewById<LinearLayout>(R.id.native_ad_choices_container)
                adOption?.let {
                    adOption.visible(false)
                    // The choices container is cleared first, so only this new AdOptionsView is in
                    // it, at index 0.
                    val adChoiceView = AdOptionsView(nativeAdLayout.context, ad, nativeAdLayout)
                    adOption.removeAllViews()
                    adOption.addView(adChoiceView, 0)
                    adOption.visible()
                }
                // Setting the Text.
                val headline = nativeAdLayout.findViewById<TextView>(R.id.native_ad_headline)
                headline?.let {
                    headline.visible(false)
                    // The headline slot shows advertiserName, and the advertiser slot below shows
                    // sponsoredTranslation.
                    val headlineText = ad.advertiserName
                    if (headlineText != null) {
                        headline.text = headlineText
                        headline.visible()
                    }
                }
                val body = nativeAdLayout.findViewById<TextView>(R.id.native_ad_body)
                body?.let {
                    body.visible(false)
                    val bodyText = ad.adBodyText
                    if (bodyText != null) {
                        body.text = bodyText
                        body.visible()
                    }
                }
                val advertiser =
                    nativeAdLayout.findViewById<TextView>(R.id.native_ad_advertiser)
                advertiser?.let {
                    advertiser.visible(false)
                    val advertiserName = ad.sponsoredTranslation
                    if (advertiserName != null) {
                        advertiser.text = advertiserName
                        advertiser.visible()
                    }
                }
                val callToAction =
                    nativeAdLayout.findViewById<TextView>(R.id.native_ad_call_to_action)
                callToAction?.let {
                    callToAction.visible(false)
                    val cta = ad.adCallToAction
                    if (cta != null) {
                        callToAction.text = cta.formatText()
                        callToAction.isSelected = true
                        // The button shows only when the ad has call-to-action text and
                        // hasCallToAction is true. Null text leaves it GONE.
                        if (ad.hasCallToAction()) {
                            callToAction.visible()
                        } else {
                            callToAction.visible(false)
                        }
                    }
                }
                // Register the ad layout together with its icon view for interaction.
                val iconView = nativeAdLayout.findViewById<ImageView>(R.id.native_ad_app_icon)
                // A banner layout without an app icon view registers nothing, so the ad gets no
                // click target.
                iconView?.let {
                    ad.registerViewForInteraction(
                        nativeAdLayout, iconView
                    )
                }
                binding.facebookNativeAdContainer.visible(false)
                binding.lyLoading.root.visible(false)
                if (AdsConfig.faceBookEnabled || AdsConfig.adMobEnabled || AdsConfig.applovinEnabled) {
                    nativeAdContainer.visible()
                } else {
                    nativeAdContainer.invisible()
                }
                onAdLoaded.invoke()
            }, {
                adLoaded = false
                requestLayout()
                invalidate()
                loadAd()
            }, {
                onAdFailed()
            })
        } else {
            // The large-ad path binds the same fields as the banner path. It differs in
            // registering the media view for interaction as well.
            faceBookHelper.loadAd({ _, ad ->
                ad.unregisterView()
                nativeAdLayout.findViewById<View>(R.id.native_ad_stars)?.visible(false)
                val adOption =
                    nativeAdLayout.findViewById<LinearLayout>(R.id.native_ad_choices_container)
                adOption?.let {
                    adOption.visible(false)
                    val adChoiceView = AdOptionsView(nativeAdLayout.context, ad, nativeAdLayout)
                    adOption.removeAllViews()
                    adOption.addView(adChoiceView, 0)
                    adOption.visible()
                }
                // Setting the Text.
                val headline = nativeAdLayout.findViewById<TextView>(R.id.native_ad_headline)
                headline?.let {
                    headline.visible(false)
                    val headlineText = ad.advertiserName
                    if (headlineText != null) {
                        headline.text = headlineText
                        headline.visible()
                    }
                }
                val body = nativeAdLayout.findViewById<TextView>(R.id.native_ad_body)
                body?.let {
                    body.visible(false)
                    val bodyText = ad.adBodyText
                    if (bodyText != null) {
                        body.text = bodyText
                        body.visible()
                    }
                }
                val advertiser =
                    nativeAdLayout.findViewById<TextView>(R.id.native_ad_advertiser)
                advertiser?.let {
                    advertiser.visible(false)
                    val advertiserName = ad.sponsoredTranslation
                    if (advertiserName != null) {
                        advertiser.text = advertiserName
                        advertiser.visible()
                    }
                }
                val callToAction =
                    nativeAdLayout.findViewById<TextView>(R.id.native_ad_call_to_action)
                callToAction?.let {
                    callToAction.visible(false)
                    val cta = ad.adCallToAction
                    if (cta != null) {
                        callToAction.text = cta.formatText()
                        callToAction.isSelected = true
                        if (ad.hasCallToAction()) {
                            callToAction.visible()
                        } else {
                            callToAction.visible(false)
                        }
                    }
                }

                // Setting the media view.
                val mediaView = nativeAdLayout.findViewById<MediaView>(R.id.native_ad_media)
                // Registration needs the media view. With it, the icon is added when present;
                // without it, no view is registered.
                if (mediaView != null) {
                    val iconView = nativeAdLayout.findViewById<ImageView>(R.id.native_ad_app_icon)
                    // Register the media view, and the icon when present, for interaction.
                    if (iconView != null) {
                        ad.registerViewForInteraction(
                            nativeAdLayout, mediaView, iconView
                        )
                    } else {
                        ad.registerViewForInteraction(
                            nativeAdLayout, mediaView
                        )
                    }
                }
                binding.facebookNativeAdContainer.visible(false)
                binding.lyLoading.root.visible(false)
                if (AdsConfig.faceBookEnabled || AdsConfig.adMobEnabled || AdsConfig.applovinEnabled) {
                    nativeAdContainer.visible()
                } else {
                    nativeAdContainer.invisible()
                }
                onAdLoaded.invoke()

            },              {
                // Same re-request as the banner path: adLoaded is cleared before loadAd so its
                // guard lets the new attempt through.
                adLoaded = false
                requestLayout()
                invalidate()
                loadAd()
            }, {
                onAdFailed()
            })
        }
    }
}

// Shows the view, or hides it with GONE, changing visibility only when it differs.
private fun View.visible(isVisible: Boolean = true) {
    // GONE removes the view from layout, unlike invisible below, which keeps its space.
    val target = if (isVisible) View.VISIBLE else View.GONE
    if (visibility != target) {
        visibility = target
    }
}

// Makes the view INVISIBLE, changing visibility only when it differs.
private fun View.invisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}
