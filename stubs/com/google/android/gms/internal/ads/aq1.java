/*
 * Stand-in for a Google Mobile Ads media DRM event listener.
 */
package com.google.android.gms.internal.ads;

public interface aq1 {
}
