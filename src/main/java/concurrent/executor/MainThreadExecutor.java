/*
 * Implements TaskExecutor with two targets built once in the constructor. One is a main-thread
 * executor that posts each Runnable to a Handler on the main Looper. The other is a
 * SerialExecutorImpl wrapping the supplied ExecutorService; executeOnTaskThread and
 * getSerialTaskExecutor both use it, so task-thread work shares one serial queue.
 */
package concurrent.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskExecutor {
    public final SerialExecutorImpl serialExecutor;
    public final Handler mainHandler;
    public final Executor mainExecutor;

    public MainThreadExecutor(ExecutorService io) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new Executor() {
            public final void execute(Runnable r) {
                // post only queues the Runnable on the main thread's message queue; it never runs
                // inline on the caller's thread.
                mainHandler.post(r);
            }
        };
        // Runnables given to executeOnTaskThread go to this wrapper around io, not to the main thread.
        this.serialExecutor = new SerialExecutorImpl(io);
    }

    @Override
    public final Executor getMainThreadExecutor() {
        return this.mainExecutor;
    }

    @Override
    public final SerialExecutorImpl getSerialTaskExecutor() {
        return this.serialExecutor;
    }

    @Override
    public final void executeOnTaskThread(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }
}
