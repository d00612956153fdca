/*
 * A plain Dialog tied to a BaseActivity; it sets no content view itself.
 */
package ui.update;

import android.app.Dialog;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

public final class ExitDialog extends Dialog {
    public ExitDialog(BaseActivity activity) {
        super(activity);
    }
}
