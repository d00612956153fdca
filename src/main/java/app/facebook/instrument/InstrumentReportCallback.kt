/*
 * Clears the collected instrument data after a report request succeeds. On an error response, a
 * missing flag or a false flag, the data is kept.
 */
package app.facebook.instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentReportCallback(  val instrumentData: InstrumentData) : GraphRequest.Callback {

      override fun onCompleted(response: GraphResponse) {
        // getBoolean throws JSONException when "success" is absent, and that is swallowed, so the
        // data stays.
        try {
            if (response.error == null) {
                val jsonObject = response.jsonObject
                // Only act when the response reports success
                if (jsonObject?.getBoolean("success") == true) {
                    instrumentData.clear()
                }
            }
        } catch (e: JSONException) {
        }
    }

}
