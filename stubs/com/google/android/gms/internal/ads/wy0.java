/*
 * Stand-in for a Google Mobile Ads internal read-only iterator base (a shaded Guava iterator).
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public abstract class wy0 implements Iterator {
}
