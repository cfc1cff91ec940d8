/*
 * Receives the outcome of an asynchronous HTTP request, either an error message or a parsed
 * result.
 */
package R;

public interface ResultListener {

    void onFailed(String error);

    void onSuccess(Object result);
}
