/*
 * Debug logging helper; it appends index to sb, changing the caller's builder.
 */
package logging

import android.util.Log

object AdLogger {
    /** Logs the message with the ad's index appended. */
    fun appendAndLog(sb: StringBuilder, index: Int, tag: String) {
        Log.d(tag, sb.append(index).toString())
    }
}
