/*
 * Stand-in for a Google Mobile Ads internal predicate (a shaded Guava Predicate).
 */
package com.google.android.gms.internal.ads;

public interface my0 {

    boolean j(Object element);
}
