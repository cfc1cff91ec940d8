/*
 * Continuation frame that resumes with the parent's own context. It rethrows a failed result and
 * returns a successful one as is.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        ResultKt.throwOnFailure(o);
        return o;
    }
}
