/*
 * Stand-in for a Google Mobile Ads trace; it records nothing.
 */
package com.google.android.gms.internal.ads;

public class mt0 {

    public void d(Throwable error) {
    }

    public void D(String message) {
    }

    public void T(boolean success) {
    }
}
