/*
 * Stand-in for Play Billing's maker of log events, under the name MultiHandler's product query
 * uses; it makes them as BillingEvents does.
 */
package k2;

import app.billing.BillingEvents;
import app.billing.BillingOutcome;

import com.google.android.gms.internal.play_billing.m2_2;

public final class o_2 {

    private o_2() {
    }

    public static m2_2 a(int eventType, int operation, BillingOutcome outcome) {
        return BillingEvents.create(eventType, operation, outcome);
    }
}
