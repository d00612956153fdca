package concurrent.executor;

import android.os.Handler;
import android.os.Looper;

import serial.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskExecutor {
    public final SerialExecutor serialExecutor;
    public final Handler mainHandler;
    public final Executor mainExecutor;

    public MainThreadExecutor(ExecutorService io) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Posts to the main Looper, so tasks always run later on the main thread, never inline,
        // even when called from it.
        this.mainExecutor = new Executor() {
            public final void execute(Runnable r) {
                mainHandler.post(r);
            }
        };
        // Runnables given to executeSerially go to this wrapper around io, not to the main thread.
        this.serialExecutor = new SerialExecutor(io);
    }

    @Override
    public final void executeSerially(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }
}
