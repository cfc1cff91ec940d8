package app.bridge;

import android.view.View;

/**
 * 视图 点击 回调
 */
public interface ViewClickCallback {

    /** 点击回调   */
    void onClick(View v);
}
