package app.network.api

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.ResponseDataTwitter
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.math.max

open class AppUtils {
    fun a() { }

    companion object Instance {
        @JvmStatic
        fun playTogetherWithDelays(
            animatorSet: AnimatorSet, list: ArrayList<Animator>
        ) {
            // Example: animators with delay 100 and duration 300, and with delay 0 and duration
            // 500, give 500.
            var maxOfFullDurations = 0L
            val numListeners = list.size
            for (i in 0 until numListeners) {
                val anim = list[i]
                maxOfFullDurations =
                    max(maxOfFullDurations, anim.startDelay + anim.duration)
            }
            // A no-op animator spanning the longest delay plus duration keeps the set running that long
            val mStartDelayAnim = ValueAnimator.ofInt(0, 0).apply {
                duration = maxOfFullDurations
            }
            // This inserts into the caller's list, which keeps the extra animator afterwards.
            list.add(0, mStartDelayAnim)
            animatorSet.playTogether(list)
        }

        @JvmStatic
        fun getInstance(activity: Activity): AppUtils {
            // Creates cachedInstance on the first call and returns it afterwards. It is a
            // different object from defaultInstance.
            if (cachedInstance == null) {
                cachedInstance = AppUtils()
            }

            return cachedInstance as AppUtils
        }

        @JvmField
        var cachedInstance: AppUtils? = null

        @JvmField
        val defaultInstance = AppUtils()

        /**
         * Returns one Base64 SHA-1 digest per signature, joined by ":". A missing package or SHA1
         * algorithm yields an empty string. A null context is not caught.
         */
        @JvmStatic
        fun getAppSignatureSha1(context: Context?): String {
            try {
                val info = context!!.packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNATURES
                )

                val builder = StringBuilder()
                val md = MessageDigest.getInstance("SHA1")
                for (signature in info.signatures!!) {
                    md.update(signature.toByteArray())
                    // digest() resets md, so each signature is hashed on its own. Base64.DEFAULT
                    // adds a line break after each encoded value.
                    builder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                    builder.append(":")
                }

                if (builder.isNotEmpty()) {
                    // Drops the trailing ":". With no signatures the result is empty.
                    builder.setLength(builder.length - 1)
                }
                return builder.toString()

            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NoSuchAlgorithmException) {

            }
            return ""
        }

        @JvmStatic
        fun fetchVideoInfo(observer: Observer<ResponseDataTwitter>, link: String) {
            val retrofit = ApiClient.api!!
            val observable = retrofit.create(TwitterApi::class.java)
                .getVideoInfo("https://videoservice.example/downloadv2/index.php", link)
            // The request runs on the background scheduler, and results are delivered on the main
            // thread, through a fresh subscriber per request: the screen's one observer takes
            // every answer.
            val subscribeOn = observable.subscribeOn(Schedulers.io())
            subscribeOn.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ observer.onNext(it) }, { observer.onError(it) }, { observer.onComplete() })
        }

        @JvmStatic
        fun toOneBased(position: Int): Int {
            // Maps 0..6 to 1..7. Every other value, including negatives, gives 0.
            return when (position) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }

        /**
         * Array positions are TypedArray indices, so the order must be kept.
         */
        @JvmField
        val coordinatorAttrs = intArrayOf(
            R.attr.keylines,
            R.attr.statusBarBackground
        )

        @JvmField
        val layoutParamsAttrs = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )
    }
}
