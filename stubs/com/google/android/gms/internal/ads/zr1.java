/*
 * Stand-in for the Google Mobile Ads media-source event listener.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zr1 {

    void T(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad);

    void g(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad);

    void g0(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad);

    void O(int index, vr1 periodId, or1 loadInfo, pn1 mediaLoad, IOException error, boolean wasCanceled);

    void r(int index, vr1 periodId, pn1 mediaLoad);
}
