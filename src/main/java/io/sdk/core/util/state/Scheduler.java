package io.sdk.core.util.state;

import android.os.Handler;
import android.os.HandlerThread;

/*
 * Background work of the SDK, on its own thread.
 *
 */
public final class Scheduler {
    public final Handler handler;
    private final HandlerThread thread;

    public Scheduler() {
        thread = new HandlerThread("sdk-scheduler");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels pending work, then quits the thread once what is running is done.
     */
    public void shutdown() {
        cancelAll();
        thread.quitSafely();
    }
}
