/*
 * Dynamic proxy handler that forwards every invoked method, with the proxy and its arguments, to
 * ReportEventFactory.handleInvocation. Whatever that returns becomes the call's result.
 */
package app.stats;

import com.leyun.core.statistics.ReportEventFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ReportEventProxy implements InvocationHandler {

    @Override public final Object invoke(Object proxy, Method method, Object[] args) {
        return ReportEventFactory.handleInvocation(proxy, method, args);
    }
}
