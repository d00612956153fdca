// Stand-in for IronSource mediation (com.ironsource.sdk:mediationsdk, not served): the integration check.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    private IntegrationHelper() {
    }

    /** Only the stand-in SDK is present, so there are no adapters to check; the result goes to the log. */
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "Verifying integration: stand-in SDK, no mediation adapters");
    }
}
