/*
 * Stand-in for Play Billing's immutable list type, the declared type of f_2.p.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class d_2 extends AbstractList<Object> {
}
