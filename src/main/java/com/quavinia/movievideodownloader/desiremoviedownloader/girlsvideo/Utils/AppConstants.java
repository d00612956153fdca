/*
 * Holds one display-name constant, assigned once by a static initializer.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils;

public final class AppConstants {
    public static final String appName;

    static {
        appName = "Downloader and VideoStatus";
    }
}
