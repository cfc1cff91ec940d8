/*
 * Continuation frame for a resumed suspend call that is bound to an explicit coroutine context. On
 * resume it rethrows a failed result and otherwise passes the value back unchanged.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextSuspendContinuation extends ContinuationImpl {

    public ContextSuspendContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        return o;
    }
}
