package app.download.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shared state of the quality selection dialog.
 */
public class DialogState {
    /**
     * All fields are static and shared. Each QualityDialogExtractor callback overwrites them, so
     * listeners always see the latest dialog.
     */
    public static Dialog dialog;
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams layoutParams;
    public static View dialogView;
    public static ImageView dialogImage;
    public static LinearLayout dialogLayout;
    /**
     * Must be set before any extractor callback or toast handler reads it.
     */
    public static Context context;
    public static ProgressDialog progressDialog;

    // when false, the progress dialog is dismissed once extraction completes
    public static Boolean busy;
}
