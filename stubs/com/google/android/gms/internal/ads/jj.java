/*
 * Stand-in for a Google Mobile Ads flag; it is off.
 */
package com.google.android.gms.internal.ads;

public class jj {

    public static final jj h = new jj();

    public Object m() {
        return Boolean.FALSE;
    }
}
