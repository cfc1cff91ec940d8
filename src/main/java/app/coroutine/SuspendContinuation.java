package app.coroutine;

import continuations.SuspendLambdaBase;

import core.ResultKt;

import coroutines.Continuation;

public final class SuspendContinuation extends SuspendLambdaBase {

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // A failed result is raised by throwOnFailure; otherwise the value is returned unchanged.
        ResultKt.throwOnFailure(o);
        return o;
    }
}
