/*
 * Holds a service, a notification id, a notification and a foreground service type fixed at
 * construction, so that a startForeground call can be handed to whatever runs this Runnable.
 */
package app.work.runnables;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

/**
 * Runnable which calls {@link SystemForegroundService#startForeground(int, Notification)},
 * passing the foreground service type on Android Q and above.
 */
public final class StartForegroundRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;
    public final int foregroundServiceType;

    public StartForegroundRunnable(
            SystemForegroundService service,
            int id,
            Notification notification,
            int foregroundServiceType) {
        this.service = service;
        this.id = id;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public void run() {
        // The overload that takes a service type exists only from API 29 (Q); older releases use
        // the two-argument call, so the stored type has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, foregroundServiceType);
        } else {
            service.startForeground(id, notification);
        }
    }
}
