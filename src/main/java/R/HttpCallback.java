/*
 * OkHttp callback that turns a response body into a Result for a ResultListener held in a
 * TaskQueue. Mode 0 defers parsing: it wraps the body in a JsonResultHandler and adds that to the
 * queue. Any other mode parses at once with the client's Gson, tags the Result with the request's
 * tag and calls onSuccess. In every mode, transport failures go to onFailed with the exception
 * message.
 */
package R;

import task.TaskQueue;

import com.google.gson.internal.Primitives;
import com.leyun.core.net.Result;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HttpCallback implements Callback {

    public final int mode;
    public final HttpClient client;
    public final TaskQueue callbackHolder;
    public final Class<?> responseClass;

    public HttpCallback(HttpClient client, TaskQueue callbackHolder, Class<?> responseClass, int mode) {
        this.mode = mode;
        this.client = client;
        this.callbackHolder = callbackHolder;
        this.responseClass = responseClass;
    }

    @Override public final void onFailure(Call call, IOException e) {
        // Both branches behave the same, and a null listener means the failure is dropped without
        // notice.
        switch (mode) {
            case 0:
                Object listener = callbackHolder.listener;
                if (listener != null) {
                    ((ResultListener) listener).onFailed(e.getMessage());
                }
                break;
            default:
                Object listener2 = callbackHolder.listener;
                if (listener2 != null) {
                    ((ResultListener) listener2).onFailed(e.getMessage());
                }
        }
    }

    @Override public final void onResponse(Call call, Response response) throws IOException {
        switch (mode) {
            case 0:
                // OkHttp's string() reads and closes the body, so it can be read only once per
                // response.
                String responseJson0 = response.body().string();
                JsonResultHandler handler = new JsonResultHandler(this, responseJson0, responseClass, call);
                callbackHolder.add(handler);
                break;
            default:
                String responseJson1 = response.body().string();
                Object listener1 = callbackHolder.listener;

                if (listener1 != null) {
                    ResultListener observer = (ResultListener) listener1;
                    Result result;
                    try {
                        // Primitives.wrap returns a non-primitive class unchanged, so this casts
                        // to responseClass. A parse error, a null tag lookup or a class that is
                        // not a Result all land in the catch.
                        result = (Result) Primitives.wrap(responseClass).cast(client.gson.fromJson(responseJson1, responseClass));
                        result.setTag(call.request().tag());
                    } catch (Throwable throwable) {
                        observer.onFailed("format network json failed");
                        return;
                    }
                    // Only a parse failure is reported as one; the listener's own errors are not.
                    observer.onSuccess(result);
                }
        }
    }
}
