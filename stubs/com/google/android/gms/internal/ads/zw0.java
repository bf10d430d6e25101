/*
 * Stand-in for a Google Mobile Ads internal utility that UiHelper.getAdSize reads but does not use.
 */
package com.google.android.gms.internal.ads;

public class zw0 {
}
