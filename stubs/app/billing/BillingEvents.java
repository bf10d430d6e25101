/*
 * Stand-in for Play Billing's maker of log events (event type, operation, result).
 */
package app.billing;

import com.google.android.gms.internal.play_billing.m2_2;

public final class BillingEvents {

    private BillingEvents() {
    }

    public static m2_2 create(int eventType, int operation, BillingOutcome outcome) {
        return new m2_2();
    }
}
