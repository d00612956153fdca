/*
 * Shows a title-less rating dialog. Submit hands the binding and the dialog to a
 * DialogClickListener built with 1, and Later just dismisses. show runs only while the activity is
 * neither destroyed nor finishing and the dialog is not already showing, so repeated calls show it
 * once.
 */
package ui.update;

import android.app.Dialog;
import android.view.Window;

import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity;

import app.download.DialogClickListener;
import databinding.DialogRateBinding;

public final class RatingDialog extends Dialog {
    public final BaseActivity activity;
    public final DialogRateBinding binding;

    public RatingDialog(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogRateBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.btnSubmit.setOnClickListener(new DialogClickListener(1, binding, this));
        binding.btnLater.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        if (!activity.isDestroyed() && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }
}
