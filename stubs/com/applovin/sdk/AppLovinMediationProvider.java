// Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): mediation provider names.
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
