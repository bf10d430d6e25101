/*
 * Stand-in for the AndroidX simple array map; it is the real one.
 */
package collection;

import androidx.collection.SimpleArrayMap;

public class SimpleMap extends SimpleArrayMap {
}
