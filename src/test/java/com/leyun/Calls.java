/*
 * Builds recording implementations of any interface: as creates a dynamic proxy whose every call
 * lands in invoke, which appends to two parallel lists kept at the same index.
 */
package com.leyun;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Records each call made on the interfaces it stands for: the method name and its arguments. */
final class Calls implements InvocationHandler {

    final List<String> names = new ArrayList<>();
    final List<Object[]> args = new ArrayList<>();

    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] arguments) {
        names.add(method.getName());
        args.add(arguments);
        return null;
    }

    Object lastArg(int index) {
        // Reads the arguments of the most recent call; the proxy supplies a null array for a call
        // with no arguments.
        return args.get(args.size() - 1)[index];
    }
}
