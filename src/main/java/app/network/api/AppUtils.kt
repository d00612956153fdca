/*
 * Collects static helpers: stretching an AnimatorSet to its longest animation, a lazily cached
 * AppUtils, Base64 SHA-1 digests of the app's signing certificates, a Retrofit call for a tweet's
 * video info, a binary search over segment end offsets, a 0–6 to 1–7 mapping and styleable
 * attribute arrays. fetchVideoInfo needs ApiClient.api to be built first. It runs the request on
 * the io scheduler and delivers results to the caller's observer on the Android main thread.
 */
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

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableObserveOn
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.schedulers.Schedulers

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections

import kotlin.math.max

open class AppUtils {

    companion object Instance {
        @JvmStatic
        fun playTogetherWithDelays(
            animatorSet: AnimatorSet, list: ArrayList<Animator>
        ) {
            // This is the longest start delay plus duration across the list; e.g. (100 ms delay,
            // 300 ms) and (0 delay, 200 ms) give 400 ms.
            var maxOfFullDurations = 0L
            val count = list.size
            for (i in 0 until count) {
                val anim = list[i]
                maxOfFullDurations =
                    max(maxOfFullDurations, anim.startDelay + anim.duration)
            }
            // A no-op animator spanning the longest delay plus duration keeps the set running that long
            val fix = ValueAnimator.ofInt(0, 0).apply {
                duration = maxOfFullDurations
            }
            // The extra animator is inserted at index 0 of the caller's own list, so that list
            // keeps it after the call.
            list.add(0, fix)
            animatorSet.playTogether(list)
        }

        /**
         * The activity is not read; every call returns the one cachedInstance, which is built on
         * the first call and is distinct from defaultInstance.
         */
        @JvmStatic
        fun getInstance(activity: Activity): AppUtils {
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
         * A null context throws, because only a missing package or a missing SHA1 algorithm is
         * caught, and those two return an empty string.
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
                    // digest() resets md, so each signature is hashed on its own; Base64.DEFAULT
                    // ends each encoding with a line feed, which comes before the ':' separator.
                    md.update(signature.toByteArray())
                    builder.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
                    builder.append(":")
                }

                // Drops the trailing separator; with an empty signatures array the result stays
                // empty.
                if (builder.isNotEmpty()) {
                    builder.setLength(builder.length - 1)
                }
                return builder.toString()

            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NoSuchAlgorithmException) {

            }
            return ""
        }

        /**
         * Throws if ApiClient.api has not been built yet.
         */
        @JvmStatic
        fun fetchVideoInfo(observer: Observer<ResponseDataTwitter>, tweetId: String) {
            val retrofit = ApiClient.api!!
            val apiClass = TwitterApi::class.java
            if (!apiClass.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Walks TwitterApi and all its superinterfaces breadth-first, rejecting any with
            // generic type parameters before create() builds a proxy.
            val deque = ArrayDeque<Class<*>>(1)
            deque.add(apiClass)
            while (!deque.isEmpty()) {
                val candidate = deque.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    val builder = StringBuilder("Type parameters are unsupported on ")
                    builder.append(candidate.name)
                    if (candidate != apiClass) {
                        builder.append(" which is an interface of ")
                        builder.append(apiClass.name)
                    }
                    throw IllegalArgumentException(builder.toString())
                }
                Collections.addAll(deque, *candidate.interfaces)
            }
            val observable = retrofit.create(apiClass)
                .getVideoInfo("https://videoservice.example/downloadv2/index.php", tweetId)
            val scheduler = Schedulers.io()
            if (scheduler == null) {
                throw NullPointerException("scheduler is null")
            }
            // subscribeOn moves the request onto the io scheduler, and observeOn then delivers on
            // the main thread with delayError false, so an error can overtake queued items. Only
            // onNext, onError and onComplete reach the observer; its onSubscribe is not called.
            val subscribeOn = ObservableSubscribeOn(observable, scheduler)
            val mainScheduler = AndroidSchedulers.mainThread()
            if (mainScheduler == null) {
                throw NullPointerException("scheduler == null")
            }
            val bufferSize = Observable.bufferSize()
            ObjectHelper.verifyPositive(bufferSize, "bufferSize")
            // A fresh subscriber per request: the screen's one observer takes every answer.
            ObservableObserveOn(subscribeOn, mainScheduler, false, bufferSize)
                .subscribe({ observer.onNext(it) }, { observer.onError(it) }, { observer.onComplete() })
        }

        /**
         * Finds the segment holding byte position segmentPos by a binary search for segmentPos + 1
         * among directory's first segments.size entries, which must ascend. It returns an exact
         * hit or the insertion point. E.g. with ends [10, 25, 40], segmentPos 9 matches 10 at
         * index 0, segmentPos 10 misses and lands at 1, and past the last end the result is
         * segments.size.
         */
        @JvmStatic
        fun segmentIndexOf(segments: Array<ByteArray>, directory: IntArray, segmentPos: Int): Int {
            val value = segmentPos + 1
            var left = 0
            var right = segments.size - 1
            // binary search over the segment end offsets only
            val i = run {
                while (left <= right) {
                    val mid = (left + right) ushr 1
                    val midValue = directory[mid]
                    when {
                        midValue < value -> left = mid + 1
                        midValue > value -> right = mid - 1
                        else -> return@run mid
                    }
                }
                -left - 1
            }
            // A miss comes back as -(insertion point) - 1, and inv() turns that into the insertion
            // point.
            return if (i < 0) i.inv() else i
        }

        /**
         * 0 through 6 map to 1 through 7; every other value, negatives included, gives 0.
         */
        @JvmStatic
        fun toOneBased(position: Int): Int {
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
         * When passed to obtainStyledAttributes, the order sets each attribute's index in the
         * resulting TypedArray.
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
