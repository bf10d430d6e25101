/*
 * Stand-in for a Google Mobile Ads ad session; finishing it does nothing.
 */
package com.google.android.gms.internal.ads;

public class lu0 {

    public void a() {
    }
}
