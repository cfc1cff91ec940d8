/*
 * Single-method callback that takes one untyped value and passes a result onward.
 */
package R;

public interface ValueCallback {

    void call(Object value);
}
