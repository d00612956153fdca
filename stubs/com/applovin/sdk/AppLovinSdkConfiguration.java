// Stand-in for AppLovin MAX (com.applovin:applovin-sdk, not served): the configuration handed over after start-up.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
