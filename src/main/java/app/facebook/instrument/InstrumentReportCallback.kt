package app.facebook.instrument

import app.graph.GraphApiRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentReportCallback(  val instrumentData: InstrumentData) : GraphApiRequest.Callback {

      override fun onCompleted(response: GraphResponse) {
        // getBoolean throws JSONException when "success" is absent or not a boolean; that is
        // swallowed, so such a response counts as failure.
        try {
            if (response.c == null) {
                val jsonObject = response.d
                // Only act when the response reports success
                if (jsonObject?.getBoolean("success") == true) {
                    kotlin.jvm.internal.s_2.g(instrumentData.a)
                }
            }
        } catch (e: JSONException) {
        }
    }

}
