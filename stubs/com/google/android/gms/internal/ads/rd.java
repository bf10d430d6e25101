/*
 * Stand-in for a Google Mobile Ads remote-service proxy (interface descriptor and binder).
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class rd {

    public String q;
    public IBinder p;
}
