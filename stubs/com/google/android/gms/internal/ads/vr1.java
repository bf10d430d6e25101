/*
 * Stand-in for a Google Mobile Ads media period id.
 */
package com.google.android.gms.internal.ads;

public class vr1 {
}
