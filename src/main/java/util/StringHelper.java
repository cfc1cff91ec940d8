/*
 * Appends two strings to a builder the caller supplies and returns the builder's whole text,
 * including any text it already held.
 */
package util;

public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Appends both strings to the builder and returns its text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
