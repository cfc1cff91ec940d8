/*
 * Runs guarded work so that any failure, even an Error, runs a fallback instead of reaching the
 * caller.
 */
package com.leyun.core.tool;

import task.Action;
import task.Task;

public final class Enhance {

    private Enhance() {
    }

    /**
     * Runs the task; any Throwable it raises runs the fallback instead of propagating.
     */
    public static void tryCatchRun(Task task, Action fallback) {
        try {
            task.run();
        } catch (Throwable throwable) {
            fallback.execute();
        }
    }
}
