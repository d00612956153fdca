/*
 * With Gson, a name that matches no constant reads as null rather than NONE.
 */
package com.fenrinor.ads.helper.model

/** The ad network a waterfall starts from (config values are these constant names). */
enum class AdHostType {
    NONE,
    FACE_BOOK,
    AD_MOB,
    IRON_SOURCE,
    APPLOVIN
}
