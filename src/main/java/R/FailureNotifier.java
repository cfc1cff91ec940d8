/*
 * Action that reports a JSON formatting failure to its ResultListener. Both branches send the same
 * message, so mode has no effect.
 */
package R;

import task.Action;

public final class FailureNotifier implements Action {

    public final ResultListener listener;
    public final int mode;

    public FailureNotifier(ResultListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override public final void execute() {
        switch (mode) {
            case 0:
                listener.onFailed("format network json failed");
                break;
            default:
                listener.onFailed("format network json failed");
        }
    }
}
