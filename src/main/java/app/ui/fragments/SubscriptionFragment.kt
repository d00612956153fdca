/*
 * Fragment that builds its binding by hand from fragment_subcription, checking that each required
 * view exists. It then wires the videos and photos views to open the same gallery activity.
 * onViewReady casts the binding to SubscriptionBinding, so it relies on createBinding having
 * succeeded.
 */
package app.ui.fragments

import androidx.viewbinding.ViewBinding

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoGallery
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingFragment
import databinding.SubscriptionBinding
import ui.feedback.ScaleFeedback

open class SubscriptionFragment : ViewBindingFragment() {

    final override fun onViewReady() {
        (binding as SubscriptionBinding).run {
            // this@SubscriptionFragment is needed because inside run, this is the binding.
            ScaleFeedback.attach(videos).setClickListener(this@SubscriptionFragment)
            ScaleFeedback.attach(photos).setClickListener(this@SubscriptionFragment)
        }
    }

    final override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        val rootView =
            inflater.inflate(R.layout.fragment_subcription, parent, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.ad
        // This is a one-pass labeled block: any missing view breaks out with id naming it, and the
        // error below is thrown.
        lookup@ do {
            val ad = ViewBindings.findChildViewById(rootView, R.id.ad) as FrameLayout? ?: break@lookup
            id = R.id.cl_1
            // cl_1 and toolbar must be present, but they are not passed to SubscriptionBinding.
            val cl1 = ViewBindings.findChildViewById(rootView, R.id.cl_1) as ConstraintLayout? ?: break@lookup
            id = R.id.photos
            val photos = ViewBindings.findChildViewById(rootView, R.id.photos) as ImageView? ?: break@lookup
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar) as ConstraintLayout? ?: break@lookup
            id = R.id.videos
            val videos = ViewBindings.findChildViewById(rootView, R.id.videos) as ImageView? ?: break@lookup

            // Arguments are positional; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return SubscriptionBinding(
                rootView as ConstraintLayout,
                ad,
                photos,
                videos
            )
        } while (false)
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onClick(v: View) {
        when (v.id) {
            // Both branches open ACTVideoGallery with no extra data, so the two views lead to the
            // same screen.
            R.id.photos -> baseActivity.openActivity(ACTVideoGallery::class.java)
            R.id.videos -> baseActivity.openActivity(ACTVideoGallery::class.java)
        }
    }
}
