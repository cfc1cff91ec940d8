// Stand-in for the Gravity Engine SDK's message-saving handler: it logs each message it gets.
package cn.gravity.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.sdk.TypedWrapper;

import cn.gravity.android.utils.GELog;

public class w_2 extends Handler {

    public final TypedWrapper owner;

    public w_2(TypedWrapper owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        GELog.d("GravityEngineSDK", "save message " + message.what);
    }
}
