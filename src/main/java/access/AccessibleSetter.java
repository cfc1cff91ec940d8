/*
 * Turns off Java access checks on a reflected member through one shared instance.
 */
package access;

import java.lang.reflect.AccessibleObject;

public final class AccessibleSetter {

    public static final AccessibleSetter INSTANCE = new AccessibleSetter();

    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
