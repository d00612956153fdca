// Hand-written view binding for res/layout/cancel_button.xml, as view binding would generate it.
package databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a ConstraintLayout root with its TextView txtButton, both supplied by the caller. getRoot
 * returns the root typed as ConstraintLayout, and nothing here inflates the layout or checks for
 * null.
 */
public final class CancelButtonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView txtButton;

    public CancelButtonBinding(ConstraintLayout root, TextView txtButton) {
        this.root = root;
        this.txtButton = txtButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
