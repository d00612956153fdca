package app.browser

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.b0_2
import app.customtabs.TabsServiceConnection
import app.customtabs.TabsSession

/**
 * The object keeps a Context in a static field, hence the lint suppression.
 */
@SuppressLint("StaticFieldLeak")
object CustomTabsConnection : TabsServiceConnection() {
     var client: TabsSession? = null
     var isBound = false
     var appContext: Context? = null
    var cachedPackage: String? = null
    val customTabPackages = listOf(
        "com.android.chrome",
        "org.mozilla.firefox",
        "com.microsoft.emmx"
    )

    override fun onServiceConnected(name: ComponentName, binder: TabsServiceConnection.Client) {
        try {
            // A failed warm-up is ignored so a session is still created.
            binder.service.warmUp()
        } catch (e: RemoteException) {
        }

        client = binder.newSession(b0_2())
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Callers see no session until the service connects again.
        client = null
    }
}
