/*
 * Looks up the packages that can open a browsable web link and keeps them in a shared set, so
 * later calls reuse that set while it is non-null.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object BrowserPackages {
    var browserPackages: Set<String>? = null
    var cachedPackage: String? = null

    fun getBrowserPackages(context: Context): Set<String> {
        if (browserPackages != null) {
            return browserPackages!!
        }

        val pm = context.packageManager
        val browseIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.example.com/")
        ).addCategory(Intent.CATEGORY_BROWSABLE)

        // MATCH_ALL asks for every matching activity, not only the default handler, so every
        // installed browser is listed.
        val flags = PackageManager.MATCH_ALL
        val result = pm.queryIntentActivities(browseIntent, flags)

        val packages = result.mapNotNull {
            it.activityInfo?.packageName
        }.toSet()

        browserPackages = packages

        return packages
    }
}
