/*
 * Stand-in for the androidx.webkit web message (a string or an array buffer, and its ports).
 */
package com.google.android.gms.internal.ads;

public class xv0 {

    /** 0 for a string message, 1 for an array buffer. */
    public final int p;
    public final Object r;

    public xv0(String data, Object[] ports) {
        this.p = 0;
        this.r = data;
    }

    public xv0(byte[] data, Object[] ports) {
        this.p = 1;
        this.r = data;
    }
}
