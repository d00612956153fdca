/*
 * Shows a title-less dialog built from DialogNoInternetBinding that neither the back key nor an
 * outside touch can cancel. Only Retry acts, by calling retryCallback; the listener does not
 * dismiss the dialog itself. show is skipped when the activity is finishing or destroyed or the
 * dialog is already up, so repeated calls never stack copies.
 */
package ui.update

import android.app.Dialog
import android.view.Window
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.BaseActivity
import databinding.DialogNoInternetBinding

/**
 * Blocks the screen while there is no network: Retry reruns the screen's load. dismissCallback is
 * only for a dismissal the user asks for, never for the automatic one when the network returns.
 */
class NoInternetDialog(
    private val context: BaseActivity,
    private val retryCallback: () -> Unit,
    private val dismissCallback: () -> Unit
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogNoInternetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.btnRetry.setOnClickListener { retryCallback() }
    }

    override fun show() {
        if (!context.isFinishing && !context.isDestroyed && !isShowing) super.show()
    }
}
