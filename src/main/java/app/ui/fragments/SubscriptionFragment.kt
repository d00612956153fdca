package app.ui.fragments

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

/**
 * Two tiles, photos and videos, which both open the same gallery activity.
 */
open class SubscriptionFragment : ViewBindingFragment() {

    final override fun onViewReady() {
        (binding as SubscriptionBinding).run {
            ScaleFeedback.attach(videos).setClickListener(this@SubscriptionFragment)
            ScaleFeedback.attach(photos).setClickListener(this@SubscriptionFragment)
        }
    }

    final override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): r1.a_2 {
        // The layout resource is named fragment_subcription, and this reference must match that
        // spelling.
        val rootView =
            inflater.inflate(R.layout.fragment_subcription, parent, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.ad
        // Same single-pass lookup as HomeFragment: the first missing view breaks out with id
        // naming it.
        lookup@ do {
            val ad = c0.b_2.c(R.id.ad, rootView) as FrameLayout? ?: break@lookup
            id = R.id.cl_1
            // cl1 and toolbar are only required to exist; they are not passed to
            // SubscriptionBinding.
            val cl1 = c0.b_2.c(R.id.cl_1, rootView) as ConstraintLayout? ?: break@lookup
            id = R.id.photos
            val photos = c0.b_2.c(R.id.photos, rootView) as ImageView? ?: break@lookup
            id = R.id.toolbar
            val toolbar = c0.b_2.c(R.id.toolbar, rootView) as ConstraintLayout? ?: break@lookup
            id = R.id.videos
            val videos = c0.b_2.c(R.id.videos, rootView) as ImageView? ?: break@lookup

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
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
            R.id.photos -> baseActivity.openActivity(ACTVideoGallery::class.java)
            R.id.videos -> baseActivity.openActivity(ACTVideoGallery::class.java)
        }
    }
}
