/*
 * Launches outside screens from the app: a web page in a custom tab, an app's store listing, and a
 * text share sheet. Each method sets AdMobAppOpenAdHelper.isResumeAdSkipped to true before it
 * starts the other screen. openPlayStore falls back to openCustomTab when the market link cannot
 * be started. Custom tab intents are bound to the session and package held by
 * CustomTabsConnection.
 */
package app.intent

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper

import app.browser.CustomTabsConnection
import androidx.browser.customtabs.CustomTabsIntent

object AppIntentHelper {

    private const val COLOR_SCHEME_SYSTEM = 0
    private const val COLOR_SCHEME_LIGHT = 1
    private const val COLOR_SCHEME_DARK = 2
    private const val SHOW_PAGE_TITLE = 1
    private const val EXTRA_COLOR_SCHEME = "androidx.browser.customtabs.extra.COLOR_SCHEME"

    /**
     * Returns true once the tab is launched, and false if any throwable occurs while parsing the
     * URL, building the intent or launching it.
     */
    @JvmStatic
    fun openCustomTab(activity: Activity, url: String?, useDarkScheme: Boolean): Boolean {
        return try {
            val uri = Uri.parse(url)
            AdMobAppOpenAdHelper.isResumeAdSkipped = true

            val colorScheme = if (useDarkScheme) {
                COLOR_SCHEME_DARK
            } else {
                COLOR_SCHEME_LIGHT
            }
            // OR-ing 255 shl 24 forces full alpha, so the toolbar color is opaque whatever alpha
            // the resource carries.
            val color: Int? = ContextCompat.getColor(activity, R.color.teal_200) or (255 shl 24)
            val session = CustomTabsConnection.session
            val builder = CustomTabsIntent.Builder(session)
            val customTabsIntent = builder.build()
            val intent: Intent = customTabsIntent.intent
            // Title visibility, color scheme and toolbar color are written as raw extras on the
            // built intent, not through builder calls.
            intent.putExtra(
                "android.support.customtabs.extra.TITLE_VISIBILITY",
                SHOW_PAGE_TITLE
            )

            //set color scheme
            if (colorScheme < COLOR_SCHEME_SYSTEM || colorScheme > COLOR_SCHEME_DARK) throw IllegalArgumentException(
                "Invalid value for the colorScheme argument"
            )
            intent.putExtra(EXTRA_COLOR_SCHEME, colorScheme)

            //set toolbar color
            val toolbarColorBundle = Bundle()
            if (color!= null) {
                toolbarColorBundle.putInt(
                    "android.support.customtabs.extra.TOOLBAR_COLOR",
                    color
                )
            }
            intent.putExtras(toolbarColorBundle)

            // Pins the launch to CustomTabsConnection.preferredPackage.
            customTabsIntent.intent.setPackage(CustomTabsConnection.preferredPackage)
            customTabsIntent.launchUrl(activity, uri)
            true
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    fun openPlayStore(context: Activity, appId: String) {
        val market = "market://details?id=$appId"
        // Any failure to start the market link, such as an ActivityNotFoundException when nothing
        // handles the market scheme, counts as not opened; the result of the custom tab fallback
        // is ignored.
        val opened = try {
            AdMobAppOpenAdHelper.isResumeAdSkipped = true
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(market))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            context.startActivity(intent)
            true
        } catch (e: Throwable) {
            false
        }
        if (!opened) {
            openCustomTab(context, "https://play.google.com/store/apps/details?id=$appId", false)
        }
    }

    @JvmStatic
    fun shareApp(
        baseActivity: BaseActivity,
        packageName: String,
        appName: String?
    ) {
        val textContent = """
         Download this amazing $appName app from play store, Please search in play store or Click on the link given below to download. 
         """.trimIndent()
        val finalContent = String.format(textContent, appName, appName)
        AdMobAppOpenAdHelper.isResumeAdSkipped = true
        // The shared text is blank lines, then the message, then blank lines, then this store URL.
        val url = "https://play.google.com/store/apps/details?id=$packageName"

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // The calling package, and below it the calling activity, are written under both the
        // androidx key and the older support key, so a receiver that reads either key finds them.
        intent.putExtra(
            "androidx.core.app.EXTRA_CALLING_PACKAGE",
            baseActivity.packageName
        )
        intent.putExtra(
            "android.support.v4.app.EXTRA_CALLING_PACKAGE",
            baseActivity.packageName
        )
        // Opens the share target in a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        // Pass the calling activity along with the share intent.
        var activity: Activity? = null
        var context: Context? = baseActivity
        // Unwraps nested ContextWrapper layers until it finds an Activity; if the chain ends
        // without one, the calling-activity extras are left out.
        while (context !is Activity && context is ContextWrapper) {
            context = (context as ContextWrapper).baseContext
        }
        if (context is Activity) {
            activity = context

            val componentName: ComponentName? = activity.componentName
            intent.putExtra(
                "androidx.core.app.EXTRA_CALLING_ACTIVITY",
                componentName
            )
            intent.putExtra(
                "android.support.v4.app.EXTRA_CALLING_ACTIVITY",
                componentName
            )
        }


        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, appName)
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n$finalContent\n\n$url" as CharSequence)

        intent.action = Intent.ACTION_SEND
        // Clearing any stream extra and clip data leaves plain text as the only payload of the
        // share.
        intent.removeExtra(Intent.EXTRA_STREAM)
        intent.clipData = null

        // A null chooser title lets the system use its default title.
        baseActivity.startActivity(
            Intent.createChooser(
                intent, null
            )
        )
    }
}
