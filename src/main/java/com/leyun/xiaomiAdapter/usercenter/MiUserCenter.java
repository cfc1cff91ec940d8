/*
 * Maps a Boolean login result onto the account callback's success or failure.
 */
package com.leyun.xiaomiAdapter.usercenter;

import account.AccountCallback;

import android.app.Activity;

import login.LoginParams;

public class MiUserCenter {

    /**
     * true reports success with the params; false or null reports failure.
     */
    public static void handleResult(MiUserCenter center, Activity activity, LoginParams params, AccountCallback callback, Boolean result) {
        // Boolean.TRUE.equals avoids unboxing, so a null result is reported as a failure.
        if (Boolean.TRUE.equals(result)) {
            callback.onSuccess(params);
        } else {
            callback.onFailed();
        }
    }
}
