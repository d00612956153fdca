package app.download.ui;

import android.view.View;

/**
 * Click listener that dismisses the quality dialog.
 */

public class DismissClickListener implements View.OnClickListener {

    /**
     * Constructor method.
     */
    public DismissClickListener() {
    }

    /**
     * Receive the click event and dismiss the quality dialog.
     *
     * @param v view clicked by the user.
     */
    @Override
    public void onClick(View v) {
        // Uses the shared static dialog, so it dismisses whichever dialog was built last.
        DialogState.dialog.dismiss();
    }
}
