/*
 * Moves listener callbacks onto the main thread; when there is no listener, queued work is
 * dropped.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import func.Consumer;

/**
 * Holds one listener, which may be null, and hands it to queued consumers on the main thread.
 */
public final class TaskQueue {

    public final Object listener;

    private TaskQueue(Object listener) {
        this.listener = listener;
    }

    public static TaskQueue of(Object listener) {
        return new TaskQueue(listener);
    }

    /**
     * Posts consumer.accept(listener) to the main looper. Without a listener nothing is posted.
     */
    public void add(Consumer consumer) {
        // Copied to a local so the posted lambda captures this value.
        Object listener = this.listener;
        if (listener != null) {
            // A new Handler is made per call; the main looper runs posts in the order they were
            // added.
            new Handler(Looper.getMainLooper()).post(() -> consumer.accept(listener));
        }
    }
}
