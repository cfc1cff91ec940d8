/*
 * Holds four untyped references and casts them differently depending on which entry point runs. As
 * a Consumer, accept builds a ParseTask for the given listener and pairs it with a FailureNotifier
 * through Enhance.tryCatchRun. As a Task, run parses the body as LeyunAdNetworkConf with the Gson
 * of the HttpClient held by a TypedWrapper, then passes it to the listener stored in clazz. As a
 * ValueCallback, call forwards a Boolean to MiUserCenter.handleResult.
 */
package R;

import account.AccountCallback;

import func.Consumer;

import login.LoginParams;

import app.sdk.TypedWrapper;

import task.Action;
import task.Task;

import android.app.Activity;

import com.google.gson.internal.Primitives;
import com.leyun.ads.core.conf.LeyunAdNetworkConf;
import com.leyun.core.net.Result;
import com.leyun.core.tool.Enhance;
import com.leyun.xiaomiAdapter.usercenter.MiUserCenter;

import okhttp3.Call;

// Shared by several callbacks: what the fields hold depends on the constructor and the entry point used.
public final class JsonResultHandler implements Task, Consumer, ValueCallback {

    public final Object context;
    public final Object responseJson;
    public final Object clazz;
    public final Object call;

    public JsonResultHandler(HttpCallback context, String responseJson, Class<?> clazz, Call call) {
        this.context = context;
        this.responseJson = responseJson;
        this.clazz = clazz;
        this.call = call;
    }

    @Override public void accept(Object _listener) {
        ResultListener listener = (ResultListener) _listener;
        HttpCallback context = (HttpCallback) this.context;
        Class<?> clazz = (Class<?>) this.clazz;
        Call call = (Call) this.call;
        String responseJson = (String) this.responseJson;
        Task task = new ParseTask(context, responseJson, clazz, call, listener);
        Action fallback = new FailureNotifier(listener, 1);
        Enhance.tryCatchRun(task, fallback);
    }

    @Override public void call(Object value) {
        AccountCallback callback = (AccountCallback) this.clazz;
        Boolean result = (Boolean) value;
        MiUserCenter.handleResult((MiUserCenter) context, (Activity) responseJson, (LoginParams) call, callback, result);
    }

    @Override public void run() {
        Object parsed = ((HttpClient) ((TypedWrapper) context).target).gson.fromJson((String) responseJson, LeyunAdNetworkConf.class);
        Result result = (Result) Primitives.wrap(LeyunAdNetworkConf.class).cast(parsed);
        result.setTag(((Call) call).request().tag());
        ((ResultListener) clazz).onSuccess(result);
    }

    /**
     * Compared with the first constructor, this one swaps the last two parameters: argument three
     * goes to call and argument four to clazz, which matches the casts used in call and run.
     */
    public JsonResultHandler(Object context, Object responseJson, Object call, Object clazz) {
        this.context = context;
        this.responseJson = responseJson;
        this.call = call;
        this.clazz = clazz;
    }
}
