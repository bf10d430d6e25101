/*
 * Stand-in for a Google Mobile Ads trace tracker; it reports nothing.
 */
package com.google.android.gms.internal.ads;

public class pt0 {

    public void a(mt0 trace) {
    }

    public void i() {
    }
}
