/*
 * Stand-in for a Google Mobile Ads equality helper (shaded Guava Objects).
 */
package com.google.android.gms.internal.ads;

public class m11 {

    /** True when both are null or equal. */
    public static boolean c(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
