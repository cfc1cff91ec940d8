/*
 * Shows the user agreement or the privacy policy text in a plain alert dialog that has one OK
 * button.
 */
package com.leyun.core.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.leyun.core.R;

public final class DialogTool {

    private DialogTool() {
    }

    /**
     * type 1 shows the user agreement, any other the privacy policy.
     */
    public static void showTermsAndConditionsDialog(Activity activity, int type) {
        // Example: type 1 selects the agreement, while 0, 2 or any other value selects the privacy
        // policy.
        boolean agreement = type == 1;
        // The OK button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(agreement ? R.string.user_agreement_title : R.string.privacy_policy_title)
                .setMessage(agreement ? R.string.user_agreement_text : R.string.privacy_policy_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
