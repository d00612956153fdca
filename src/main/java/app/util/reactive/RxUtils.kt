/*
 * Provides lock-free helpers for a request counter held in an AtomicLong, where Long.MAX_VALUE
 * stands for an unbounded amount that additions and subtractions leave alone. Alongside them are
 * overflow-capped arithmetic, closing with suppressed errors, exiting the app, a UTF-8 byte test
 * and styleable attribute arrays. Each counter update reads the value, computes the next one and
 * retries compareAndSet until no other thread changed it in between. Additions go through
 * addCapped so that sums saturate instead of wrapping.
 */
package app.util.reactive

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R as AppR
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R

import io.reactivex.plugins.RxJavaPlugins

import java.io.Closeable
import java.util.concurrent.atomic.AtomicLong

import kotlin.system.exitProcess

class RxUtils {

    companion object Instance {
        /**
         * Returns the value before adding. E.g. 5 plus 3 stores 8 and returns 5, while
         * Long.MAX_VALUE - 1 plus 2 overflows and stores Long.MAX_VALUE.
         */
        @JvmStatic
        fun getAndAddCapped(requested: AtomicLong, n: Long): Long {
            while (true) {
                val currentRequested = requested.get()
                if (currentRequested == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val nextRequested = addCapped(currentRequested, n)
                if (requested.compareAndSet(currentRequested, nextRequested)) {
                    return currentRequested
                }
            }
        }

        // Long.MIN_VALUE and Long.MAX_VALUE are left unchanged
        @JvmStatic
        fun getAndAddClamped(atomicLong: AtomicLong, n: Long) : Long{
            // Returns the value seen before the add, as getAndAddCapped does.
            while (true) {
                val current = atomicLong.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                if (atomicLong.compareAndSet(current, addCapped(current, n))) {
                    return current
                }
            }
        }

        /**
         * With no pending error, a failing close propagates. With one, the close failure is
         * attached to e as suppressed, so e stays the reported error and nothing is thrown.
         */
        @JvmStatic
        fun closeSafely(closeable: Closeable?, e: Throwable?) {
            if (closeable == null) {
                return
            }
            if (e == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            }
            catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
        }

        /**
         * Finishes this activity and those below it in the task that share its affinity, then ends
         * the process with status 0; the call does not return.
         */
        @JvmStatic
        fun exitApp(activity: BaseActivity) {
            activity.finishAffinity()
            exitProcess(0)
        }

        /**
         * Byte is signed, so continuation bytes 0x80 to 0xBF read as -128 to -65, while ASCII and
         * lead bytes pass. E.g. 0xC3 (-61) gives true and 0xA9 (-87) gives false.
         */
        @JvmStatic
        fun isNotUtf8ContinuationByte(b: Byte): Boolean {
            return b > -65
        }

        /**
         * Subtracts n and returns the new value, leaving Long.MIN_VALUE and Long.MAX_VALUE as they
         * are. Taking more than is held is reported through RxJavaPlugins.onError and floors at 0;
         * e.g. current 5 and n 7 give -2, which is reported, and 0 is stored.
         */
        @JvmStatic
        fun subtractAndGetRequested(
            requested: AtomicLong,
            n: Long
        ): Long {
            var current: Long
            var next: Long

            do {
                current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }

                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                next = current - n

                if (next < 0) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $next"))
                    next = 0
                }
            }
            while (!requested.compareAndSet(current, next))
            return next
        }

        /**
         * Works like subtractAndGetRequested but returns nothing, and only Long.MAX_VALUE is left
         * unchanged here.
         */
        @JvmStatic
        fun subtractRequested(requested: AtomicLong, n: Long) {
            var current: Long
            var next: Long

            do {
                current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }

                next = current - n
                if (next < 0) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $next"))
                    next = 0
                }
            }
            while (!requested.compareAndSet(current, next))
        }

        /**
         * For non-negative inputs this catches overflow, since any negative sum becomes
         * Long.MAX_VALUE; e.g. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and is returned as
         * Long.MAX_VALUE.
         */
        @JvmStatic
        fun addCapped(a: Long, b: Long): Long {
            val result = a + b
            return if (result < 0L) {
                Long.MAX_VALUE
            } else result
        }

        /**
         * When a factor is 2^31 or more, dividing back detects overflow. E.g. 2^32 × 2^32 wraps to
         * 0, and 0 / 2^32 is not 2^32, so the result is Long.MAX_VALUE. The a != 0 test keeps that
         * division defined.
         */
        @JvmStatic
        fun multiplyCapped(a: Long, b: Long): Long {
            val result = a * b
            // only check for overflow when either factor does not fit in 31 bits
            if ((a or b) ushr 31 != 0L && a != 0L && result / a != b) {
                return Long.MAX_VALUE
            }
            return result
        }

        /**
         * Each array's order sets attribute indexes in a TypedArray when passed to
         * obtainStyledAttributes; R and AppR name the same class here.
         */
        @JvmField
        val colorAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            R.attr.alpha,
            AppR.attr.lStar
        )
        @JvmField
        val fontProviderAttrs = intArrayOf(
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            AppR.attr.fontProviderSystemFontFamily
        )
        @JvmField
        val fontAttrs = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
        )
        @JvmField
        val gradientAttrs = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )
        @JvmField
        val colorOffsetAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.offset
        )
        @JvmField
        val shimmerAttrs = intArrayOf(
            AppR.attr.shimmer_auto_start,
            AppR.attr.shimmer_base_alpha,
            AppR.attr.shimmer_base_color,
            AppR.attr.shimmer_clip_to_children,
            AppR.attr.shimmer_colored,
            AppR.attr.shimmer_direction,
            AppR.attr.shimmer_dropoff,
            AppR.attr.shimmer_duration,
            AppR.attr.shimmer_fixed_height,
            AppR.attr.shimmer_fixed_width,
            AppR.attr.shimmer_height_ratio,
            AppR.attr.shimmer_highlight_alpha,
            AppR.attr.shimmer_highlight_color,
            AppR.attr.shimmer_intensity,
            AppR.attr.shimmer_repeat_count,
            AppR.attr.shimmer_repeat_delay,
            AppR.attr.shimmer_repeat_mode,
            AppR.attr.shimmer_shape,
            AppR.attr.shimmer_tilt,
            AppR.attr.shimmer_width_ratio
        )
        /**
         * RxUtils holds no instance state, so primary and secondary differ only by identity.
         */
        @JvmField
        val primary = RxUtils()
        @JvmField
        val secondary = RxUtils()
        @JvmField
        val elevationAttrs = intArrayOf(
            R.attr.elevation
        )

    }
}
