/*
 * Stand-in for Play Billing's holder of the empty product-details list s (the same list as f_2.p).
 */
package com.google.android.gms.internal.play_billing;

public final class j_2 {
    public static final f_2 s = f_2.p;

    private j_2() {
    }
}
