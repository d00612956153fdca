// Hand-written view binding for res/layout/act_dp_anim_details.xml, as view binding would generate it.
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds seven views as final fields and returns root from getRoot; it has no inflate or bind
 * methods, so an instance comes only from its constructor.
 */
public final class ActDpAnimDetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnSavePhoto;
    public final Button btnSelectPhoto;
    public final ImageView ivBack;
    public final ConstraintLayout ivCapture;
    public final CircleImageView ivImage;
    public final LottieAnimationView lavAnim;

    /**
     * Each view is stored as given, with no null check, so every argument must be a real view from
     * the layout; ivCapture is a ConstraintLayout, not an ImageView.
     */
    public ActDpAnimDetailsBinding(ConstraintLayout root, Button btnSavePhoto, Button btnSelectPhoto, ImageView ivBack, ConstraintLayout ivCapture, CircleImageView ivImage, LottieAnimationView lavAnim) {
        this.root = root;
        this.btnSavePhoto = btnSavePhoto;
        this.btnSelectPhoto = btnSelectPhoto;
        this.ivBack = ivBack;
        this.ivCapture = ivCapture;
        this.ivImage = ivImage;
        this.lavAnim = lavAnim;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
