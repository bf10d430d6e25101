/*
 * Stand-in for the AndroidX long-keyed sparse array; it is the real one.
 */
package collection;

import androidx.collection.LongSparseArray;

public class KeyedArray extends LongSparseArray {
}
