/*
 * Stand-in for a Google Mobile Ads media format.
 */
package com.google.android.gms.internal.ads;

public class q6_2 {
}
