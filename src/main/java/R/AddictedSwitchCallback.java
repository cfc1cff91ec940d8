/*
 * Adapts a callback for an addicted-switch result into one that passes a single integer onward.
 * call casts its argument to RequestApiService.AddictedSwitchResult, uses mode to pick one field
 * of its data, and hands that field to the wrapped ValueCallback.
 */
package R;

import com.leyun.core.net.RequestApiService;

public final class AddictedSwitchCallback implements ValueCallback {

    public final ValueCallback callback;
    public final int mode;

    public AddictedSwitchCallback(ValueCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override public final void call(Object param) {
        // A non-null argument of any other type throws ClassCastException here.
        RequestApiService.AddictedSwitchResult switchResult = (RequestApiService.AddictedSwitchResult) param;
        // Mode 0 yields adShowNum, 1 yields chaNum, 2 yields activeChaNum, 3 yields downNum, and
        // any other mode yields deferUp. A null result skips getData and passes a fixed default
        // instead.
        switch (mode) {
            case 0:
                if (switchResult != null) {
                    callback.call(RequestApiService.AddictedSwitchResult.getData(switchResult).adShowNum);
                } else {
                    callback.call(-1);
                }
                break;
            case 1:
                if (switchResult != null) {
                    callback.call(RequestApiService.AddictedSwitchResult.getData(switchResult).chaNum);
                } else {
                    // Mode 1 is the only case whose null fallback is 2 rather than -1, so a null
                    // result with mode 1 passes 2 onward.
                    callback.call(2);
                }
                break;
            case 2:
                if (switchResult != null) {
                    callback.call(RequestApiService.AddictedSwitchResult.getData(switchResult).activeChaNum);
                } else {
                    callback.call(-1);
                }
                break;
            case 3:
                if (switchResult != null) {
                    callback.call(RequestApiService.AddictedSwitchResult.getData(switchResult).downNum);
                } else {
                    callback.call(-1);
                }
                break;
            default:
                if (switchResult != null) {
                    callback.call(RequestApiService.AddictedSwitchResult.getData(switchResult).deferUp);
                } else {
                    callback.call(-1);
                }
        }
    }
}
