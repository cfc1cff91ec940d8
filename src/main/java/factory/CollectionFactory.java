/*
 * Each construct call returns a new, empty instance of the class that kind selects; any kind
 * outside 9 to 17 throws.
 */
package factory;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Builds the collection or map for TypedWrapper.createConstructor's kinds 9 to 17. VendorChecker
 * keeps its vendor codes (2 to 5) in the same class; those build nothing.
 */
public final class CollectionFactory implements ObjectConstructor {

    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 9:
                // Kinds 9 to 12 give maps, 13 and 14 sets, 15 a deque, 16 a list and 17 a sorted
                // concurrent map.
                return new ConcurrentHashMap<>();
            case 10:
                // The tree map, tree set and skip-list map need comparable keys or elements when
                // they are filled.
                return new TreeMap<>();
            case 11:
                return new LinkedHashMap<>();
            case 12:
                // gson's own map, which keeps insertion order.
                return new LinkedTreeMap<>();
            case 13:
                return new TreeSet<>();
            case 14:
                return new LinkedHashSet<>();
            case 15:
                return new ArrayDeque<>();
            case 16:
                return new ArrayList<>();
            case 17:
                return new ConcurrentSkipListMap<>();
            default:
                // A vendor code such as 3 that reaches construct ends up here and throws.
                throw new UnsupportedOperationException("kind " + kind + " builds nothing");
        }
    }
}
