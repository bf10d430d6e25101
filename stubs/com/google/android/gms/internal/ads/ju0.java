/*
 * Stand-in for a Google Mobile Ads debug flag; it is off.
 */
package com.google.android.gms.internal.ads;

public class ju0 {

    public static final Boolean a = Boolean.FALSE;
}
