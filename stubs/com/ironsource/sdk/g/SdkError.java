// Stand-in for IronSource (com.ironsource.sdk, not served): an error the SDK reports to a ResultCallback.
package com.ironsource.sdk.g;

public class SdkError {
}
