/*
 * Static helper with no instances that wraps an activity in a new AppUtils on each call; nothing
 * is cached.
 */
package setup;

import android.app.Activity;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.AppUtils;

/**
 * Screen set-up shared by the download screens: makes the activity the context AppUtils works with.
 */
public final class ActivitySetup {

    private ActivitySetup() {
    }

    public static AppUtils apply(Activity activity) {
        return new AppUtils(activity);
    }
}
