/*
 * Static helpers sharing static state: dialog is the one progress dialog that showProgress and
 * dismissProgress manage, and the path fields fix the folders below Downloads/StatusSaver.
 * downloadFile queues a URL with the system DownloadManager, openApp falls back to the store, and
 * both share methods send a file as a FileProvider content URI.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;

import java.io.File;

import app.intent.AppIntentHelper;

/**
 * The app's shared helpers: progress dialog, messages, downloads and the folders files are saved to.
 * Everything is saved under the public Downloads folder, so the gallery lists what the screens save.
 */
public class AppUtils {
    public static Context context;
    public static Dialog dialog;

    private static final File root = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver");
    /** Saved statuses; a file name is appended after File.separator. */
    public static String downloadPath = new File(root, "Status").getAbsolutePath();
    /** Videos saved from YouTube. */
    public static File downloadsDir = new File(root, "YouTube");
    /**
     * The same folder as downloadPath, held as a File.
     */
    public static File savedVideosDir = new File(downloadPath);

    /**
     * Instances carry no state; constructing one only replaces the static context.
     */
    public AppUtils(Context context) {
        AppUtils.context = context;
    }

    public static void showProgress(Activity activity) {
        // A call while a dialog is showing does nothing, so two showProgress calls are closed by a
        // single dismissProgress.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.lod));
        // Not cancelable: back presses and outside taps leave it up, so every showProgress needs a
        // later dismissProgress.
        progressDialog.setCancelable(false);
        dialog = progressDialog;
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Hands the file to DownloadManager: saved as Downloads + folder + fileName. */
    public static void downloadFile(Context context, String url, String folder, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // folder and fileName are joined as given, so folder must end in a separator:
        // "StatusSaver/Insta/" plus "a.mp4" saves to Downloads/StatusSaver/Insta/a.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** Makes the folders the app saves into exist. */
    public static void prepare() {
        // mkdirs also creates the StatusSaver parent, and its false result for a folder that
        // already exists is ignored.
        new File(downloadPath).mkdirs();
        downloadsDir.mkdirs();
    }

    /** Opens the app, or its store page when it is not installed. */
    public static void openApp(Activity activity, String packageName) {
        // The launch intent is null when the package is not installed or has no launcher activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            AppIntentHelper.openPlayStore(activity, packageName);
        }
    }

    public static void shareVideo(Activity activity, String path) {
        share(activity, path, "video/*");
    }

    public static void shareImage(Activity activity, String path) {
        share(activity, path, "image/*");
    }

    private static void share(Activity activity, String path, String type) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared with that authority; getUriForFile throws for a file outside that provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
