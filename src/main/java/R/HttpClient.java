/*
 * Lazily built singleton that wraps one OkHttpClient and one Gson and offers three asynchronous
 * request helpers. Each helper wraps the listener with TaskQueue.of and enqueues the call:
 * postJson uses HttpCallback mode 0, get uses mode 1, and postForm uses a TypedWrapper. Obtain the
 * client through getInstance, because the plain constructor leaves all three fields null.
 */
package R;

import app.sdk.TypedWrapper;

import task.TaskQueue;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpClient {

    public Gson gson;
    public MediaType jsonType;
    public OkHttpClient httpClient;

    public static volatile HttpClient instance;

    /**
     * Double-checked locking. instance is volatile, and it is assigned last, only after all fields
     * are set, so other threads never see a half-built client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    HttpClient client = new HttpClient();

                    client.gson = new Gson();
                    client.httpClient = new OkHttpClient();
                    client.jsonType = MediaType.parse("application/json;charset=UTF-8");

                    instance = client;
                }
            }
        }
        return instance;
    }

    public final void postJson(String url, String json, Class<?> cls, ResultListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(jsonType, json))
                .tag(null)
                .build();
        TaskQueue holder = TaskQueue.of(listener);
        httpClient.newCall(request).enqueue(new HttpCallback(this, holder, cls, 0));
    }

    public final void postForm(String url, LinkedHashMap params, ResultListener listener) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(jsonType, gson.toJson(params)))
                .tag(null)
                .build();
        TaskQueue holder = TaskQueue.of(listener);
        httpClient.newCall(request).enqueue(new TypedWrapper(1, this, holder));
    }

    public final void get(String url, Class<?> cls, ResultListener listener) {
        TaskQueue holder = TaskQueue.of(listener);
        Request request = new Request.Builder()
                .url(url)
                .tag(null)
                .build();
        httpClient.newCall(request).enqueue(new HttpCallback(this, holder, cls, 1));
    }
}
