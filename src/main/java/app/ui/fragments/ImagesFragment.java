/*
 * Reads the status files straight from a fixed folder on shared storage instead of from granted
 * URIs, and reuses ContentFragment for filtering, display and refresh.
 */
package app.ui.fragments;

import android.net.Uri;
import android.os.Environment;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Models.UriNamePair;

import java.io.File;
import java.util.ArrayList;

/**
 * Images page of the status screen on Android 10 and earlier, which read WhatsApp's statuses
 * folder on the shared storage directly.
 */
public class ImagesFragment extends ContentFragment {

    public ImagesFragment() {
        // mediaUris stays empty because listMedia here reads the folder instead.
        super(new ArrayList<>());
    }

    /** Where WhatsApp keeps the statuses up to Android 10. */
    public static File statusesDir() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /**
     * The files of the statuses folder, folders and ".nomedia" skipped. The name is the file's
     * path, which DialogClickListener copies from on these versions.
     */
    @Override
    public ArrayList<UriNamePair> listMedia() {
        ArrayList<UriNamePair> media = new ArrayList<>();
        File[] files = statusesDir().listFiles();
        // listFiles returns null when the folder is missing or unreadable; the page then shows no
        // items.
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !".nomedia".equals(file.getName())) {
                    media.add(new UriNamePair(Uri.fromFile(file), file.getAbsolutePath()));
                }
            }
        }
        return media;
    }
}
