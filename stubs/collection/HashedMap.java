/*
 * Stand-in for the AndroidX array map; it is the real one.
 */
package collection;

import androidx.collection.ArrayMap;

public class HashedMap extends ArrayMap {
}
