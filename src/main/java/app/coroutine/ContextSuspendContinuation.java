package app.coroutine;

import continuations.BaseContinuation;

import core.ResultKt;

import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class ContextSuspendContinuation extends BaseContinuation {

    public ContextSuspendContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // A failed result is raised by throwOnFailure; any other value is returned unchanged as
        // this continuation's result.
        ResultKt.throwOnFailure(o);
        return o;
    }
}
