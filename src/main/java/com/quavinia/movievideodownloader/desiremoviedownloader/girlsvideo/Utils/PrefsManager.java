/*
 * Wraps one private SharedPreferences file for reading boolean flags and writing booleans and
 * strings, reached through a lazily created static instance. Writes go through apply, so they are
 * queued rather than committed before the call returns.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {
    public static PrefsManager instance;
    public final SharedPreferences prefs;

    public PrefsManager(Context context) {
        this.prefs = context.getSharedPreferences("AllInOneDownloader", Context.MODE_PRIVATE);
    }

    /**
     * Not synchronized; after the first call, the context argument is ignored and the existing
     * instance is returned.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /**
     * A missing key reads as false.
     */
    public final Boolean getBoolean(String key) {
        return Boolean.valueOf(this.prefs.getBoolean(key, false));
    }

    public final void putBoolean(String key, Boolean value) {
        // value must not be null, because it is unboxed; apply() writes to disk asynchronously.
        this.prefs.edit().putBoolean(key, value.booleanValue()).apply();
    }

    public final void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }
}
