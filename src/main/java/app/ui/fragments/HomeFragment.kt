/*
 * Home screen fragment that builds its view binding by hand from fragment_home and routes taps on
 * its entry views. createBinding checks that every required view exists and fails naming the first
 * missing one. onViewReady then casts the binding to HomeBinding, so it relies on that binding
 * having been built. It adds tap feedback to thirteen views and sets the fragment as their click
 * listener. onClick maps each of those view ids to an activity to open, or to sharing the app.
 */
package app.ui.fragments

import androidx.viewbinding.ViewBinding

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTDP
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTDpCreator
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTSeeAll
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoChingari
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoFacebook
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoInstagram
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoJosh
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoMoj
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoRizzle
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoTwitter
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoWhatsapp
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoYouTube
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingFragment
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.utils.getAppName
import databinding.HomeBinding
import app.intent.AppIntentHelper
import ui.feedback.ScaleFeedback

/**
 * The class is open, but its three overrides are final, so subclasses cannot change the binding,
 * wiring or click routing.
 */
open class HomeFragment : ViewBindingFragment() {

    /**
     * Each of the thirteen views wired here has a matching branch in onClick; a view added here
     * without a branch there does nothing when tapped.
     */
    final override fun onViewReady() {
        (binding as HomeBinding).run {
            // this@HomeFragment is needed because inside run, this is the binding, not the
            // fragment.
            ScaleFeedback.attach(tvSeeAll).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(facebook).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(youtube).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(josh).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(chingari).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(moj).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(twitter).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(rizzle).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(whatsapp).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(insta).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(ivDpCreator).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(ivHashtag).setClickListener(this@HomeFragment)
            ScaleFeedback.attach(ivShareApp).setClickListener(this@HomeFragment)
        }
    }

    /**
     * Returns a HomeBinding only when every view looked up below is present; otherwise it throws
     * instead of returning.
     */
    final override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // attachToRoot is false, so parent supplies layout parameters only and the caller decides
        // when the view is attached.
        val rootView = inflater.inflate(R.layout.fragment_home, parent, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.ad
        // The do-while(false) runs once and exists only to give break@lookup a block to leave,
        // which jumps straight to the error below.
        lookup@ do {
            // A null lookup breaks out with id still naming this view, so the error reports
            // exactly which one is missing.
            val ad = ViewBindings.findChildViewById(rootView, R.id.ad) as FrameLayout? ?: break@lookup
            // id is updated before each lookup, never after, so it always names the view being
            // sought when a break happens.
            id = R.id.chingari
            val chingari = ViewBindings.findChildViewById(rootView, R.id.chingari) as ImageView? ?: break@lookup
            id = R.id.cl_1
            // cl_1, cl_2, cl_3, rl_toolbar and the two demo text views must exist, but they are
            // not passed to HomeBinding.
            val cl1 = ViewBindings.findChildViewById(rootView, R.id.cl_1) as ConstraintLayout? ?: break@lookup
            id = R.id.cl_2
            val cl2 = ViewBindings.findChildViewById(rootView, R.id.cl_2) as ConstraintLayout? ?: break@lookup
            id = R.id.cl_3
            val cl3 = ViewBindings.findChildViewById(rootView, R.id.cl_3) as ConstraintLayout? ?: break@lookup
            id = R.id.facebook
            val facebook = ViewBindings.findChildViewById(rootView, R.id.facebook) as ImageView? ?: break@lookup
            id = R.id.insta
            val insta = ViewBindings.findChildViewById(rootView, R.id.insta) as ImageView? ?: break@lookup
            id = R.id.iv_dp_creator
            val ivDpCreator = ViewBindings.findChildViewById(rootView, R.id.iv_dp_creator) as ImageView? ?: break@lookup
            id = R.id.iv_hashtag
            val ivHashtag = ViewBindings.findChildViewById(rootView, R.id.iv_hashtag) as ImageView? ?: break@lookup
            id = R.id.iv_share_app
            val ivShareApp = ViewBindings.findChildViewById(rootView, R.id.iv_share_app) as ImageView? ?: break@lookup
            id = R.id.josh
            val josh = ViewBindings.findChildViewById(rootView, R.id.josh) as ImageView? ?: break@lookup
            id = R.id.moj
            val moj = ViewBindings.findChildViewById(rootView, R.id.moj) as ImageView? ?: break@lookup
            id = R.id.rizzle
            val rizzle = ViewBindings.findChildViewById(rootView, R.id.rizzle) as ImageView? ?: break@lookup
            id = R.id.rl_toolbar
            val rlToolbar = ViewBindings.findChildViewById(rootView, R.id.rl_toolbar) as RelativeLayout? ?: break@lookup
            id = R.id.tv_demo_download
            val tvDemoDownload = ViewBindings.findChildViewById(rootView, R.id.tv_demo_download) as TextView? ?: break@lookup
            id = R.id.tv_demo_text
            val tvDemoText = ViewBindings.findChildViewById(rootView, R.id.tv_demo_text) as TextView? ?: break@lookup
            id = R.id.tv_see_all
            val tvSeeAll = ViewBindings.findChildViewById(rootView, R.id.tv_see_all) as TextView? ?: break@lookup
            id = R.id.twitter
            val twitter = ViewBindings.findChildViewById(rootView, R.id.twitter) as ImageView? ?: break@lookup
            id = R.id.whatsapp
            val whatsapp = ViewBindings.findChildViewById(rootView, R.id.whatsapp) as ImageView? ?: break@lookup
            id = R.id.youtube
            val youtube = ViewBindings.findChildViewById(rootView, R.id.youtube) as ImageView? ?: break@lookup
            // The arguments are positional and must follow HomeBinding's constructor order. A root
            // that is not a RelativeLayout throws ClassCastException here.
            return HomeBinding(
                rootView as RelativeLayout,
                ad,
                chingari,
                facebook,
                insta,
                ivDpCreator,
                ivHashtag,
                ivShareApp,
                josh,
                moj,
                rizzle,
                tvSeeAll,
                twitter,
                whatsapp,
                youtube
            )
        } while (false)
        // getResourceName gives the full "package:type/entry" name, which is clearer in the
        // message than the raw integer id.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Routes by view id; an id with no branch is ignored.
     */
    final override fun onClick(v: View) {
        when (v.id) {
            R.id.youtube -> baseActivity.openActivity(ACTVideoYouTube::class.java)
            R.id.tv_see_all -> baseActivity.openActivity(ACTSeeAll::class.java)
            R.id.josh -> baseActivity.openActivity(ACTVideoJosh::class.java)
            R.id.chingari -> baseActivity.openActivity(ACTVideoChingari::class.java)
            R.id.moj -> baseActivity.openActivity(ACTVideoMoj::class.java)
            R.id.twitter -> baseActivity.openActivity(ACTVideoTwitter::class.java)
            R.id.whatsapp -> baseActivity.openActivity(ACTVideoWhatsapp::class.java)
            R.id.insta -> baseActivity.openActivity(ACTVideoInstagram::class.java)
            R.id.rizzle -> baseActivity.openActivity(ACTVideoRizzle::class.java)
            R.id.facebook -> baseActivity.openActivity(ACTVideoFacebook::class.java)
            // The mapping is by id exactly as written: iv_dp_creator opens ACTDP and iv_hashtag
            // opens ACTDpCreator.
            R.id.iv_dp_creator -> baseActivity.openActivity(ACTDP::class.java)
            R.id.iv_hashtag -> baseActivity.openActivity(ACTDpCreator::class.java)
            // Shares the app using the activity's package name and the name returned by
            // getAppName.
            R.id.iv_share_app -> AppIntentHelper.shareApp(
                baseActivity,
                baseActivity.packageName,
                baseActivity.getAppName()
            )
        }
    }
}
