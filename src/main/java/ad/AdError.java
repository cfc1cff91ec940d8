/*
 * Holds an ad error's SDK code and message beside the platform's code and message. The platform
 * code starts out equal to the SDK code, and applyDefaults fills in whichever messages are still
 * missing.
 */
package ad;

/**
 * An ad error: the SDK's code and message, and the platform's code and message.
 */
public class AdError {

    public static final String UNKNOWN_MESSAGE = "unknown error";

    public final int code;
    public String message;
    public int platformCode;
    public String platformMessage;

    public AdError(int code) {
        this.code = code;
        this.platformCode = code;
    }

    /**
     * Fills the messages that are unset.
     */
    public void applyDefaults() {
        if (message == null) {
            message = UNKNOWN_MESSAGE;
        }
        if (platformMessage == null) {
            // Runs after the message default, so a null platform message copies the filled
            // message; with both null, both become "unknown error".
            platformMessage = message;
        }
    }
}
