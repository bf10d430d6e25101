/*
 * Joins two strings, first then second, with no separator between.
 */
package strings;

/**
 * Joins two texts.
 */
public final class ConcatHelper {

    private ConcatHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
