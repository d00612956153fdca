/*
 * Forwards each launcher result to the target activity's mOnActivityResult handler, passing only
 * the result code and the data intent.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultAdapter(private val target: BaseActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        target.mOnActivityResult(result.resultCode, result.data)
    }
}
