/*
 * Stand-in for Play Billing's ready-made request results, under the names MultiHandler's product
 * query uses: k when the client is not ready, e when the product type is empty.
 */
package k2;

import app.billing.BillingOutcome;
import app.billing.BillingOutcomes;

public final class q_2 {
    public static final BillingOutcome k = BillingOutcomes.serviceUnavailable;
    public static final BillingOutcome e = BillingOutcomes.developerError;

    private q_2() {
    }
}
