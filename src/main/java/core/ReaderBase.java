/*
 * Shared state of the identifier readers: a state code, a failure message, an error and a
 * callback.
 */
package core;

/**
 * Base of the device identifier readers: 0 is done, 2 failed with message and error.
 */
public class ReaderBase {

    public int state;
    public String message;
    public Exception error;
    public Object callback;
}
