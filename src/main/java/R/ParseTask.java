/*
 * Parses a response body into the requested Result type using the Gson of the HttpClient behind an
 * HttpCallback. It then tags the Result with the originating request's tag and delivers it to the
 * listener.
 */
package R;

import task.Task;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.leyun.core.net.Result;

import okhttp3.Call;

public final class ParseTask implements Task {

    public final Class<?> clazz;
    public final Call call;
    public final HttpCallback context;
    public final String responseJson;
    public final ResultListener listener;

    public ParseTask(HttpCallback context, String responseJson, Class<?> clazz, Call call, ResultListener listener) {
        this.context = context;
        this.responseJson = responseJson;
        this.clazz = clazz;
        this.call = call;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Gson gson = context.client.gson;
        // A parse or cast failure throws out of run, and the caller must catch it;
        // JsonResultHandler.accept pairs this task with a FailureNotifier.
        Result result = (Result) Primitives.wrap(clazz)
                .cast(gson.fromJson(responseJson, clazz));
        result.setTag(call.request().tag());
        listener.onSuccess(result);
    }
}
