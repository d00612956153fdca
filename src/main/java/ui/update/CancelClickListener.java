/*
 * Cancel handler for UpdateDialog. On a tap it dismisses the dialog first, then asks the dialog's
 * activity to open ACTVideoStart through openActivity with false as the second argument.
 */
package ui.update;

import android.content.Intent;
import android.view.View;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoStart;

/** The update dialog's Cancel: closes it and goes on to the start screen, as without an update. */
public final class CancelClickListener implements View.OnClickListener {
    private final UpdateDialog dialog;
    private final int kind;

    public CancelClickListener(UpdateDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.openActivity(new Intent(dialog.activity, ACTVideoStart.class), false);
    }
}
