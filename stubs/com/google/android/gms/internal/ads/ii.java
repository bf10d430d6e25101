/*
 * Stand-in for the Google Mobile Ads feature-flag registry.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ii {

    public static final di ka = new di();
    public static final di S6 = new di();
    public static final di X6 = new di();

    /** Loads no flags. */
    public static void a(Context context) {
    }
}
