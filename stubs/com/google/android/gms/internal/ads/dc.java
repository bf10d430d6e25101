/*
 * Stand-in for a Google Mobile Ads web-message listener holder.
 */
package com.google.android.gms.internal.ads;

public class dc {

    public Object p;
}
