/*
 * Stand-in for the Google Mobile Ads media load data (type, format, start and end times).
 */
package com.google.android.gms.internal.ads;

public class pn1 {

    public final int o;
    public final q6_2 r;
    public final long p;
    public final long q;

    public pn1(int type, q6_2 format, long start, long end) {
        this.o = type;
        this.r = format;
        this.p = start;
        this.q = end;
    }
}
