package app.download.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler that shows an error {@link Toast} on the thread of its {@link Looper}.
 */

public class ContextToastHandler extends Handler {

    /**
     * Holder of the {@link Context} reference to show the {@link Toast}.
     */
    public final Context context;

    /**
     * Constructor method.
     *
     * @param context {@link Context} to show the {@link Toast}.
     * @param looper  The {@link Looper} that receive and process what's on the Queue.
     */
    public ContextToastHandler(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    /**
     * Shows the error {@link Toast} for any received message.
     *
     * @param msg {@link Message} received by the handler.
     */
    @Override
    public void handleMessage(Message msg) {
        // The message content is ignored, so every message shows the same toast. It runs on the
        // looper given at construction, so that looper must be able to show UI, such as the main
        // looper.
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
    }
}
