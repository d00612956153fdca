/*
 * Builds and shows a centered, non-cancelable update prompt. The constructor inflates the layout
 * and looks up each required child in a fixed order. It sets missingId before each lookup, so one
 * throw at the end can name whichever view was absent. Only when every view is present does it
 * build the bindings, set the content view, size the window, wire both buttons and return. show
 * fills the version and message text from ShowModelHolder's model and displays the dialog, but
 * only while the activity is alive and the dialog is not already showing.
 */
package ui.update;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.ACTVidSplash;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Utils.ShowModelHolder;
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

import androidx.viewbinding.ViewBindings;

import databinding.CancelButtonBinding;
import databinding.UpdateButtonBinding;
import databinding.UpdateDialogBinding;

import kotlin.text.StringsKt;

public final class UpdateDialog extends Dialog {
    public final BaseActivity activity;
    /**
     * Assigned only on the fully successful constructor path; show reads its text views.
     */
    public final UpdateDialogBinding binding;

    public UpdateDialog(ACTVidSplash activity) {
        super(activity);
        this.activity = activity;

        // Must come before setContentView, as Dialog requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated without a parent, so the layout root's own size attributes are not applied; the
        // window size is set explicitly below.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_update, null, false);
        // Id reported when a required child view cannot be found
        int missingId = R.id.btn_cancel;
        View cancelView = ViewBindings.findChildViewById(root, R.id.btn_cancel);
        if (cancelView != null) {
            // Both buttons contain a view with the same txt_button id, so it is looked up inside
            // each button rather than from the root.
            TextView cancelText = ViewBindings.findChildViewById(cancelView, R.id.txt_button);
            if (cancelText == null) {
                String message = "Missing required view with ID: "
                        .concat(cancelView.getResources().getResourceName(R.id.txt_button));
                throw new NullPointerException(message);
            }
            ConstraintLayout cancelButton = (ConstraintLayout) cancelView;
            CancelButtonBinding cancelBinding = new CancelButtonBinding(cancelButton, cancelText);
            missingId = R.id.btn_update;
            View updateView = ViewBindings.findChildViewById(root, R.id.btn_update);
            if (updateView != null) {
                TextView updateText = ViewBindings.findChildViewById(updateView, R.id.txt_button);
                if (updateText == null) {
                    String message = "Missing required view with ID: "
                            .concat(updateView.getResources().getResourceName(R.id.txt_button));
                    throw new NullPointerException(message);
                }
                ConstraintLayout updateButton = (ConstraintLayout) updateView;
                UpdateButtonBinding updateBinding = new UpdateButtonBinding(updateButton, updateText);
                // The icon and the title are only checked for presence; neither is kept in the
                // binding.
                missingId = R.id.iv_icon;
                if ((ImageView) ViewBindings.findChildViewById(root, R.id.iv_icon) != null) {
                    missingId = R.id.txt_message;
                    TextView messageText = ViewBindings.findChildViewById(root, R.id.txt_message);
                    if (messageText != null) {
                        missingId = R.id.txt_title;
                        if ((TextView) ViewBindings.findChildViewById(root, R.id.txt_title) != null) {
                            missingId = R.id.txt_version_name;
                            TextView versionText = ViewBindings.findChildViewById(root, R.id.txt_version_name);
                            if (versionText != null) {
                                // The layout root itself is the CardView that becomes the dialog
                                // content.
                                CardView card = (CardView) root;
                                binding = new UpdateDialogBinding(card, cancelBinding, updateBinding,
                                        messageText, versionText);
                                setContentView(card);

                                Window window = getWindow();
                                if (window != null) {
                                    // Transparent, so only the card is visible and not the default
                                    // dialog background behind it.
                                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // Width is 90% of the display width, e.g. 1080 px gives 972
                                    // px; height wraps the content.
                                    window.setLayout(
                                            (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9),
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );

                                    // Copies the current attributes before overriding width,
                                    // height and gravity, so other window settings are kept.
                                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                    layoutParams.copyFrom(window.getAttributes());
                                    layoutParams.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9);
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    layoutParams.gravity = Gravity.CENTER;
                                    window.setAttributes(layoutParams);
                                }

                                // Neither back presses nor touches outside the card dismiss the
                                // dialog.
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);

                                // Handle cancel button click
                                cancelText.setText("Cancel");
                                cancelButton.setOnClickListener(new CancelClickListener(this, 0));

                                // Handle update button click
                                updateText.setText("Update");
                                updateButton.setOnClickListener(new UpdateClickListener(this, 0));
                                // Returning here skips the exception below, which is reached only
                                // when a lookup failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id last being sought, e.g. R.id.txt_message if the message view was
        // absent.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void show() {
        // Skipping show on a destroyed or finishing activity avoids adding a window with a dead
        // token. The isShowing check avoids refilling text on a dialog that is already visible.
        if (!activity.isDestroyed()&& !activity.isFinishing() && !isShowing()) {
            // Set update dialog values
            binding.versionText.setText("Version "+ StringsKt.trim(ShowModelHolder.showModel.getVersionName()).toString());
            binding.messageText.setText(StringsKt.trim(ShowModelHolder.showModel.getUpdateMessage()).toString());
            super.show();
        }
    }
}
