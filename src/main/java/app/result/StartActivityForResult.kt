/*
 * Passes the input through as the launch Intent, throwing ClassCastException for any other type,
 * and wraps the result code and data in an ActivityResult.
 */
package app.result

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

class StartActivityForResult :
    ActivityResultContract<Any, Any>() {

    override fun createIntent(activity: ComponentActivity, input: Any): Intent {
        return  input as Intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any = ActivityResult(resultCode, intent)
}
