package app.work.runnables;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Runnable which cancels the notification with the given id through the
 * notification manager of {@link SystemForegroundService}.
 */
public final class CancelNotificationRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int id;

    public CancelNotificationRunnable(SystemForegroundService service, int id) {
        this.service = service;
        this.id = id;
    }

    @Override
    public void run() {
        // Cancels by the id given at construction through the service and touches nothing else.
        service.cancelNotification(id);
    }
}
