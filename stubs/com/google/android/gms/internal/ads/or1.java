/*
 * Stand-in for a Google Mobile Ads media load event.
 */
package com.google.android.gms.internal.ads;

public class or1 {
}
