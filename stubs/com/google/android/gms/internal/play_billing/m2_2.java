/*
 * Stand-in for a Play Billing log event; the stand-in client keeps no log, so it holds nothing.
 */
package com.google.android.gms.internal.play_billing;

public final class m2_2 {
}
