/*
 * Wraps an IntentSenderRequest in an Intent whose action and extra key mark it as an intent-sender
 * request, and returns the result code and data as an ActivityResult. Inputs of any other type
 * fail the cast with ClassCastException.
 */
package app.result

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class StartIntentSenderForResult :
        ActivityResultContract<Any, Any>() {
    
    override fun createIntent(activity: ComponentActivity, input: Any): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",  input as IntentSenderRequest)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any {
        return ActivityResult(resultCode, intent)
    }
}
