/*
 * Prepares the main screen. It asks for storage permissions and, if drawing over other apps is not
 * allowed, sends the user to the overlay settings page; otherwise it registers a notification
 * channel. attachBaseContext runs before the activity is created and wraps the context in the
 * language saved in the default shared preferences, so later resource lookups use that locale.
 * createBinding checks for the required views and keeps only the root and the ad container. The
 * storage permission result comes back through onRequestPermissionsResult under request code 101.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.ViewBindingActivity;

import databinding.ActivityMainBinding;

import java.util.Locale;

public class ACTVideoYouTube extends ViewBindingActivity {

    /**
     * Assigned at the start of setupViews from the private "ytdVideoDownloader" preferences file.
     */
    public SharedPreferences sharedPref;


    @Override
    public final void setupViews() {
        sharedPref = getSharedPreferences("ytdVideoDownloader", Context.MODE_PRIVATE);
        boolean csRunning = sharedPref.getBoolean("csRunning", false);
        int sdkVersion = Build.VERSION.SDK_INT;
        boolean hasPermission = true;
        // Only the write permission is checked, but a denial leads to requesting read and write
        // together.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }
        if (!hasPermission) {
            // The request is asynchronous, so setupViews carries on while the permission dialog is
            // shown.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
        }
        // If overlay drawing is not allowed, the overlay settings page for this package opens with
        // request code 123. The early return means no notification channel is created on that run.
        if (!Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 123);
            return;
        }
        String appName = getString(R.string.app_name);
        String channelDescription = getString(R.string.auto);
        int importance = NotificationManager.IMPORTANCE_LOW;
        // Notification channels exist only from API 26, so older versions skip this block.
        if (sdkVersion >= 26) {
            // The channel id joins the package name and the app name directly, so a package "pkg"
            // and an app name "App" give the id "pkgApp".
            String channelId = getPackageName() + appName;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName, importance);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.setShowBadge(true);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_mainroh, null, false);
        // missingId is moved forward before each lookup, so a null result leaves it naming the
        // absent view. For example, if tvHowTo2 were missing, the message would name tvHowTo2.
        int missingId = R.id.LLHowToLayout;
        if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.LLHowToLayout) != null) {
            missingId = R.id.LLHowToOne;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.LLHowToOne) != null) {
                missingId = R.id.ad;
                FrameLayout ad = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ad);
                if (ad != null) {
                    missingId = R.id.im_howto1;
                    if ((ImageView) ViewBindings.findChildViewById(root, R.id.im_howto1) != null) {
                        missingId = R.id.im_howto2;
                        if ((ImageView) ViewBindings.findChildViewById(root, R.id.im_howto2) != null) {
                            missingId = R.id.toolbar;
                            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.toolbar) != null) {
                                missingId = R.id.tvHowTo1;
                                if ((TextView) ViewBindings.findChildViewById(root, R.id.tvHowTo1) != null) {
                                    missingId = R.id.tvHowTo2;
                                    if ((TextView) ViewBindings.findChildViewById(root, R.id.tvHowTo2) != null) {
                                        missingId = R.id.tvHowToHeadOne;
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.tvHowToHeadOne) != null) {
                                            // Only the root and the ad container are kept in the
                                            // binding; the other views are only checked for
                                            // presence.
                                            return new ActivityMainBinding((RelativeLayout) root, ad);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Apply the language chosen in the app before the activity is created
        Locale newLocale;
        // The device's current language is the fallback when no language has been saved yet.
        String language = Locale.getDefault().getLanguage();
        String currentLang = PreferenceManager.getDefaultSharedPreferences(context).getString("Locale.Helper.Selected.Language", language);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Writing the value back means the first launch stores the device language, for example
        // "en", and later launches reuse it.
        editor.putString("Locale.Helper.Selected.Language", currentLang);
        editor.apply();

        newLocale = new Locale(currentLang);
        // Locale.setDefault changes the locale for the whole process, not just this activity.
        Locale.setDefault(newLocale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(newLocale);
        // The base context is replaced with one carrying the new locale, so this activity's
        // resources resolve in that language.
        super.attachBaseContext(context.createConfigurationContext(configuration));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            // An empty result array, as when the request is interrupted, is treated as denied.
            int grantResult = grantResults.length == 0 ? PackageManager.PERMISSION_DENIED : grantResults[0];
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
