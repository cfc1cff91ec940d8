/*
 * Declares run with no arguments and no result; whatever it throws is left to the caller.
 */
package task;

/**
 * A piece of work that Enhance.tryCatchRun guards.
 */
public interface Task {

    void run();
}
