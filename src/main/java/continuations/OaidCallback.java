/*
 * Acts as a gson object constructor that allocates rawType without running any constructor, and
 * also stores an OAID result or error. The volatile fields let another thread read a value that
 * was set on the callback's thread.
 */
package continuations;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

/**
 * Two roles: as a gson constructor it allocates the raw type without calling a constructor; as
 * an OAID callback it keeps the OAID or the error it is given.
 */
public final class OaidCallback implements ObjectConstructor {

    public final Class rawType;
    public final Type type;
    public volatile String oaid;
    public volatile Exception error;

    public OaidCallback(Class rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }

    @Override
    public Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create an instance of " + type, e);
        }
    }

    public void onResult(String oaid) {
        this.oaid = oaid;
    }

    public void onError(Exception error) {
        this.error = error;
    }
}
