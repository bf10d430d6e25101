/*
 * Stand-in for a Google Mobile Ads flag; it is off.
 */
package com.google.android.gms.internal.ads;

public class ej {

    public static final ej e = new ej();

    public Object m() {
        return Boolean.FALSE;
    }
}
