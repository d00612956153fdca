/*
 * Turns an input into a launch Intent, and a result code plus the returned Intent into an output;
 * getSynchronousResult returns null unless a subclass overrides it.
 */
package app.result

import android.content.Intent

import androidx.activity.ComponentActivity

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent
    open fun getSynchronousResult(context: ComponentActivity, input: I):
            SynchronousResult<O>? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
    class SynchronousResult<T>(val value: T)
}
