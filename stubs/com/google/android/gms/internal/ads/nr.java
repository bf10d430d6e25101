/*
 * Stand-in for the Google Mobile Ads ad view loader; it loads nothing.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class nr {

    public nr(Context context, c3.a_2 size, Object request, Object extra, int kind) {
    }

    public void q(u3.a_2 callback) {
    }
}
