/*
 * Stand-in for a library helper that clears a collection or map.
 */
package util;

import java.util.Collection;
import java.util.Map;

public class ConcatHelper {

    public static void clear(Object items) {
        if (items instanceof Map) {
            ((Map) items).clear();
        } else {
            ((Collection) items).clear();
        }
    }
}
