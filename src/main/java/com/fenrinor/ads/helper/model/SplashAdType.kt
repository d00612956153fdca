/*
 * An unmatched name reads as null under Gson; NONE is the model's default.
 */
package com.fenrinor.ads.helper.model

/** Which ad the splash shows (config values are these constant names). */
enum class SplashAdType {
    NONE,
    APP_OPEN,
    INTERSTITIAL
}
