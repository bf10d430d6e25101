/*
 * Stand-in for the Google Mobile Ads composite media source (period ids and times pass unchanged).
 */
package com.google.android.gms.internal.ads;

public class ir1 {

    public zp1 c;
    public zp1 d;

    public long v(Object child, long time) {
        return time;
    }

    public vr1 w(Object child, vr1 periodId) {
        return periodId;
    }

    public int u(Object child) {
        return 0;
    }
}
