/*
 * Stand-in for Play Billing's product-query timeout: when run, it answers the listener with the
 * timeout result. The stand-in client answers at once, so it is never run.
 */
package j;

import app.billing.BillingConnection;
import app.billing.BillingOutcomes;
import app.billing.SkuDetailsListener;

public class k_2 implements Runnable {
    private final SkuDetailsListener listener;

    public k_2(BillingConnection client, SkuDetailsListener listener, int operation) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingOutcomes.timeout, null);
    }
}
