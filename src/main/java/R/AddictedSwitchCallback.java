package R;

import com.leyun.core.net.RequestApiService;

/**
 * Forwards one field of the switch result, chosen by mode. Modes: 0 adShowNum, 1 chaNum, 2
 * activeChaNum, 3 downNum, any other deferUp.
 */
public final class AddictedSwitchCallback implements ValueCallback {

    public final ValueCallback callback;
    public final int mode;

    public AddictedSwitchCallback(ValueCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * A null result still calls back with a default: -1 for every mode except mode 1, which sends
     * 2. Values arrive boxed as Objects.
     */
    @Override public final void call(Object param) {
        int mode = this.mode;
        RequestApiService.AddictedSwitchResult switchResult = (RequestApiService.AddictedSwitchResult) param;
        switch (mode) {
            case 0:
                ValueCallback callback0 = this.callback;
                if (switchResult != null) {
                    callback0.call(RequestApiService.AddictedSwitchResult.getData(switchResult).adShowNum);
                } else {
                    callback0.call(-1);
                }
                break;
            case 1:
                ValueCallback callback1 = this.callback;
                if (switchResult != null) {
                    callback1.call(RequestApiService.AddictedSwitchResult.getData(switchResult).chaNum);
                } else {
                    callback1.call(2);
                }
                break;
            case 2:
                ValueCallback callback2 = this.callback;
                if (switchResult != null) {
                    callback2.call(RequestApiService.AddictedSwitchResult.getData(switchResult).activeChaNum);
                } else {
                    callback2.call(-1);
                }
                break;
            case 3:
                ValueCallback callback3 = this.callback;
                if (switchResult != null) {
                    callback3.call(RequestApiService.AddictedSwitchResult.getData(switchResult).downNum);
                } else {
                    callback3.call(-1);
                }
                break;
            default:
                ValueCallback callback4 = this.callback;
                if (switchResult != null) {
                    callback4.call(RequestApiService.AddictedSwitchResult.getData(switchResult).deferUp);
                } else {
                    callback4.call(-1);
                }
        }
    }
}
