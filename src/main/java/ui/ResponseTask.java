/*
 * Receives the listener from a TaskQueue and parses the response body inside Enhance.tryCatchRun,
 * so that parse failures go to a FailureNotifier.
 */
package ui;

import R.FailureNotifier;
import R.JsonResultHandler;
import R.ResultListener;

import app.sdk.TypedWrapper;

import com.leyun.core.tool.Enhance;

import func.Consumer;

import okhttp3.Call;

/**
 * Queued by TypedWrapper.onResponse (kind 1). Given the listener, it parses the body through
 * JsonResultHandler.run; any failure reports "format network json failed" instead.
 */
public final class ResponseTask implements Consumer {

    public final TypedWrapper wrapper;
    public final String body;
    public final Call call;
    public final int kind;

    public ResponseTask(TypedWrapper wrapper, String body, Call call, int kind) {
        this.wrapper = wrapper;
        this.body = body;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        // The cast to ResultListener happens while FailureNotifier is being built, before parsing
        // starts, so a listener of another type throws outside the guard.
        Enhance.tryCatchRun(new JsonResultHandler(wrapper, body, call, listener), new FailureNotifier((ResultListener) listener, 0));
    }
}
