/*
 * Creates an empty EnumSet for gson from the first type argument of a parameterized type.
 */
package ui;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Kind 3: an empty EnumSet of the type's element enum.
 */
public final class DelegatingAdapter implements ObjectConstructor {

    public final Type type;
    public final int kind;

    public DelegatingAdapter(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // A raw EnumSet, or an element type that is itself generic, falls through to the
        // exception.
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) {
                // Example: EnumSet<DockEdge> gives an empty set typed to DockEdge.
                return EnumSet.noneOf((Class) element);
            }
        }
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }
}
