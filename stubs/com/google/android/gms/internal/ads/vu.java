/*
 * Stand-in for a Google Mobile Ads signal source.
 */
package com.google.android.gms.internal.ads;

public class vu {
}
