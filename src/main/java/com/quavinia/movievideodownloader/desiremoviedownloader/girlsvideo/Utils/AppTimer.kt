package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils

import android.os.CountDownTimer

/**
 * [CountDownTimer] with a one-second interval that triggers [onFinishCallback] when time runs out
 * and passes the remaining seconds to [onTickCallback] on every tick.
 */
class AppTimer(millisInFuture: Long, val onFinishCallback: () -> Unit) :
    CountDownTimer(millisInFuture, 1000) {

    /** Per-second progress; does nothing. */
    val onTickCallback: (Long) -> Unit = {}

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, e.g. 4999 ms gives 4 seconds.
        val seconds : Long = millisUntilFinished.div(1000)
        println("onTick: Time::"  + seconds)
        // Pads to two digits, e.g. 4 becomes "04"; the result is only logged.
        var formatNumber = String.format("%02d", seconds)
        println("onTick: Formatted Number is $formatNumber")
        onTickCallback(seconds)
    }

    override fun onFinish() {
        onFinishCallback() // Execute the callback
    }

}
