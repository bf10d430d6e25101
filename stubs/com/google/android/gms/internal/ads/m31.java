/*
 * Stand-in for the Google Mobile Ads future-failure callback.
 */
package com.google.android.gms.internal.ads;

public interface m31 {

    void D(Throwable throwable);
}
