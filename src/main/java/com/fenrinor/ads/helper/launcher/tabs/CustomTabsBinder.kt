/*
 * Lifecycle observer that keeps a Custom Tabs service bound while its owner is started and unbinds
 * it on stop. On start it picks one browser package, stores it in
 * CustomTabsConnection.preferredPackage and binds to it. The shared CustomTabsConnection object
 * holds the bound flag, context and session that both callbacks use.
 */
package com.fenrinor.ads.helper.launcher.tabs

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.browser.BrowserPackages
import app.browser.CustomTabsConnection
import androidx.browser.customtabs.CustomTabsClient

class CustomTabsBinder : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        with(CustomTabsConnection) {
            // Skips all work when already bound, so repeated starts do not bind twice.
            if (!isBound) {
                val context = this.context
                val packages = BrowserPackages.getBrowserPackages(context)
                // Keeps only known browsers that also expose a Custom Tabs service; for example,
                // known browsers [A, B, C] with services only on B and C give [B, C].
                val queriedPackages = context.packageManager
                    .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    .asSequence()
                    .mapNotNull { it.serviceInfo?.packageName }
                    .filterTo(mutableListOf(), packages::contains)
                preferredPackage = when {
                    queriedPackages.isEmpty() -> null
                    queriedPackages.size == 1 -> queriedPackages.first()
                    else -> {
                        // With several candidates, the cached default browser is preferred.
                        var candidate = BrowserPackages.cachedPackage
                        if (candidate == null) {
                            // Use the system default browser when it is a known browser, and remember it
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com/"))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            candidate = context.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName
                                ?.takeIf { it in BrowserPackages.getBrowserPackages(context) }
                            if (candidate != null) {
                                BrowserPackages.cachedPackage = candidate
                            }
                        }
                        // Example: a default browser A that is not in [B, C] falls back to the
                        // first entry of customTabPackages found in [B, C], or else to B.
                        if (candidate !in queriedPackages) {
                            candidate = customTabPackages.firstOrNull { it in queriedPackages }
                                ?: queriedPackages.first()
                        }
                        candidate
                    }
                }
                val pack = preferredPackage
                if (pack != null) {
                    // isBound takes the bind result, so a failed bind is tried again on the next
                    // start.
                    isBound = CustomTabsClient.bindCustomTabsService(context, pack, CustomTabsConnection)
                }
            }
        }
    }

    /**
     * Clears the flag and the session so the next onStart binds from scratch.
     */
    override fun onStop(owner: LifecycleOwner) = with(CustomTabsConnection) {
        if (isBound) {
            context.unbindService(this)
            isBound = false
            session = null
        }
    }
}
