/*
 * Stand-in for the Google Mobile Ads media event dispatcher; it dispatches nothing.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zp1 {

    public final vr1 a;
    public final Object b;

    public zp1(Object listeners, vr1 periodId) {
        this.b = listeners;
        this.a = periodId;
    }

    public void a(pn1 mediaLoad) {
    }

    public void b(or1 loadInfo, pn1 mediaLoad) {
    }

    public void c(or1 loadInfo, pn1 mediaLoad) {
    }

    public void d(or1 loadInfo, pn1 mediaLoad, IOException error, boolean wasCanceled) {
    }

    public void e(or1 loadInfo, pn1 mediaLoad) {
    }
}
