/*
 * Stand-in for the emoji2 metadata item at an index of the metadata list.
 */
package androidx.emoji2.text;

import metadata.FlatTable;

public class e0_2 {

    public e0_2(Object repo, int index) {
    }

    /** The item's table; empty here. */
    public FlatTable c() {
        return new FlatTable();
    }

    /** The item's code-point count; one here. */
    public int b() {
        return 1;
    }
}
