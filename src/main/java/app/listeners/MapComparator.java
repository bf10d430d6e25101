/*
 * Orders row maps for list sorting, selected by mode: "date" ascending for 0, "date" descending
 * for 1, and "title" ascending, ignoring case, for any other value.
 */
package app.listeners;

import java.util.Comparator;
import java.util.Map;

public final class MapComparator implements Comparator {

    public final int mode;

    public MapComparator(int mode) {
        this.mode = mode;
    }

    public final int compareMaps(Map firstMap, Map secondMap) {

        switch (mode) {
            case 0: {
                // Ascending order sort by date
                String title1 = (String) firstMap.get("date");
                String title2 = (String) secondMap.get("date");

                // This is a plain string comparison, so dates order character by character. For
                // example, "9" sorts after "10". A missing key gives null, and compareTo then
                // throws.
                return title1.compareTo(title2);
            }
            case 1: {
                // Descending order sort by date
                String title1 = (String) firstMap.get("date");
                String title2 = (String) secondMap.get("date");

                return title2.compareTo(title1);
            }
            default: {
                // Ascending order sort by title
                String title1 = (String) firstMap.get("title");
                String title2 = (String) secondMap.get("title");

                // Upper-casing both titles makes "apple" and "Apple" compare equal.
                return title1.toUpperCase().compareTo(title2.toUpperCase());
            }
        }
    }

    /**
     * Each argument is cast to Map, so a non-map element throws ClassCastException.
     */
    @Override
    public final int compare(Object o1, Object o2) {

        switch (mode) {
            case 0: {
                return compareMaps((Map) o1, (Map) o2);
            }
            case 1: {
                return compareMaps((Map) o1, (Map) o2);
            }
            default:
                return compareMaps((Map) o1, (Map) o2);
        }
    }

}
