/*
 * One callback that takes an untyped value; implementers cast it to the listener type they expect.
 */
package func;

/**
 * Receives the listener that a TaskQueue holds.
 */
public interface Consumer {

    void accept(Object value);
}
