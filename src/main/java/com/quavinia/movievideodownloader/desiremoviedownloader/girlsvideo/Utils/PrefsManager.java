package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
    public static PrefsManager instance;
    public final SharedPreferences prefs;

    public PrefsManager(Context context) {
        this.prefs = context.getSharedPreferences("AllInOneDownloader", 0);
    }

    /**
     * The first caller's context creates the single instance; later context arguments are ignored.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public final Boolean getBoolean(String str) {
        // A key that was never stored reads as false.
        return Boolean.valueOf(this.prefs.getBoolean(str, false));
    }

    public final void putBoolean2(String str, Boolean bool) {
        // bool must not be null, because it is unboxed; apply() writes to disk asynchronously.
        this.prefs.edit().putBoolean(str, bool.booleanValue()).apply();
    }

    public final void putString(String str, String str2) {
        // apply() updates memory at once and writes to disk in the background.
        this.prefs.edit().putString(str, str2).apply();
    }
}
