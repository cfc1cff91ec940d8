/*
 * Callback through which a login reports either success with its params or failure.
 */
package account;

import login.LoginParams;

public interface AccountCallback {

    void onSuccess(LoginParams params);

    void onFailed();
}
