/*
 * Stand-in for a Google Mobile Ads feature flag.
 */
package com.google.android.gms.internal.ads;

public class di {
}
