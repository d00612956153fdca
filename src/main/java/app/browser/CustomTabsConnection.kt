/*
 * Holds one process-wide Custom Tabs service connection and its session. On connect it warms up
 * the browser and opens a session. On disconnect it clears that session, so a null session means
 * no usable connection.
 */
package app.browser

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

@SuppressLint("StaticFieldLeak")
object CustomTabsConnection : CustomTabsServiceConnection() {
     var session: CustomTabsSession? = null
     var isBound = false
     lateinit var context: Context
    var preferredPackage: String? = null
    val customTabPackages = listOf(
        "com.android.chrome",
        "org.mozilla.firefox",
        "com.microsoft.emmx"
    )

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        try {
            // A failed warmup is ignored, and a session is still created.
            client.warmup(0L)
        } catch (e: RemoteException) {
        }

        session = client.newSession(CustomTabsCallback())
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Clearing the session stops callers from using a session whose service is gone.
        session = null
    }
}
