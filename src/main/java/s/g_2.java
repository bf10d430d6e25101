package s;

import java.util.Comparator;
import java.util.Map;

/**
 * Sorts the saved time zones (maps with an "area" entry) by area name, ignoring case. Kind 1 is
 * the sort of the time zone converter, the target.
 */
public final class g_2 implements Comparator {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((String) ((Map) first).get("area")).compareToIgnoreCase((String) ((Map) second).get("area"));
    }
}
