/*
 * Stand-in for Play Billing's immutable list; p is the empty one, which the purchase flow uses
 * for "no product details".
 */
package com.google.android.gms.internal.play_billing;

public class f_2 extends d_2 {
    public static final f_2 p = new f_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("empty list: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
