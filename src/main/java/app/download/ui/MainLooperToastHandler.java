package app.download.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the err string toast with DialogState.context for every message. Message content is
 * ignored.
 */
public class MainLooperToastHandler extends Handler {

    /**
     * Constructor method.
     *
     * @param looper {@link Looper} that receive and process what's on the Queue.
     */
    public MainLooperToastHandler(Looper looper) {
        super(looper);

    }

    @Override
    public void handleMessage(Message msg) {
        // DialogState.context must be set before a message is sent.
        Toast.makeText(DialogState.context, com.quavinia.movievideodownloader.desiremoviedownloader.
                girlsvideo.R.string.err, Toast.LENGTH_SHORT).show();
    }
}
