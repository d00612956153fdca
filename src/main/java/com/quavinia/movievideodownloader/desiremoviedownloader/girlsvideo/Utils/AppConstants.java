package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils;

import java.util.ArrayList;

public final class AppConstants {
    public static final String appName;

    static {
        new ArrayList<>();
        // Assigned in the static block, so it is fixed once the class loads.
        appName = "Downloader and VideoStatus";
    }
}
