/*
 * Update handler for UpdateDialog: it opens the store page for the package name of the dialog's
 * activity and leaves the dialog open.
 */
package ui.update;

import android.view.View;

import app.intent.AppIntentHelper;

/** The update dialog's Update: opens the app's store page. */
public final class UpdateClickListener implements View.OnClickListener {
    private final UpdateDialog dialog;
    private final int kind;

    public UpdateClickListener(UpdateDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AppIntentHelper.openPlayStore(dialog.activity, dialog.activity.getPackageName());
    }
}
