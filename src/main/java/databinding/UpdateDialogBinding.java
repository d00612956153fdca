// Hand-written view binding for res/layout/dialog_app_update.xml, as view binding would generate it.
package databinding;

import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the app-update dialog card. The two buttons are themselves bindings, so their views are
 * reached through btnCancel and btnUpdate. With no bind or inflate here, the caller builds all
 * parts, including the two nested bindings, and passes them in.
 */
public final class UpdateDialogBinding implements ViewBinding {
    public final CardView root;
    public final CancelButtonBinding btnCancel;
    public final UpdateButtonBinding btnUpdate;
    public final TextView messageText;
    public final TextView versionText;

    public UpdateDialogBinding(CardView root, CancelButtonBinding btnCancel, UpdateButtonBinding btnUpdate, TextView messageText, TextView versionText) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnUpdate = btnUpdate;
        this.messageText = messageText;
        this.versionText = versionText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
