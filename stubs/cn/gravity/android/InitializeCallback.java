// Stand-in for the Gravity Engine SDK's initialization callback.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {

    void onSuccess(JSONObject adConfig, JSONObject firstTime);

    void onFailed(String message, JSONObject data);
}
