/*
 * Unchecked error for reading the OAID, built from a message or a cause.
 */
package oaid;

public class OaidException extends RuntimeException {

    public OaidException(String message) {
        super(message);
    }

    public OaidException(Throwable cause) {
        super(cause);
    }
}
