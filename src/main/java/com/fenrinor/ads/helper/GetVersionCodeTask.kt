/*
 * Checks whether the Play Store details page for a package can be fetched, and reports true or
 * false to the callback. The fetch runs on the IO dispatcher, and the callback then runs on the
 * Main dispatcher.
 */
package com.fenrinor.ads.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

class GetVersionCodeTask(private val callback: (Boolean) -> Unit) {

    private var startTime: Any? = null

    suspend fun execute(packageName: String) {
        startTime = System.currentTimeMillis()

        val result = withContext(Dispatchers.IO) {
            doInBackground(packageName)
        }

        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    /* Requests the Play Store page of the package; true when the request succeeds */
    private fun doInBackground(packageName: String): Boolean {
        return try {
            val url = "https://play.google.com/store/apps/details?id=$packageName&hl=en"
            val connection = Jsoup.connect(url)
            val request = connection.request()
            request.timeout(30000)
            request.header("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
            request.header("Referer", "http://www.google.com")
            // Jsoup throws on a timeout or an HTTP error status, and the catch below turns that
            // into false. The page body is not read.
            connection.get()

            true

        } catch (e: Exception) {
            e.toString()
            false
        }
    }

}
