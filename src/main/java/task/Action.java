/*
 * Declares one method, execute, with no arguments and no result.
 */
package task;

/**
 * A fallback that runs when a Task throws.
 */
public interface Action {

    void execute();
}
