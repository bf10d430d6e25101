/*
 * Stand-in for Play Billing's task that asks Google Play for a buy intent with the full set of
 * parameters; the answer is the client's: OK, with the flow left to ProxyBillingActivity.
 */
package app.billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {
    private final BillingConnection connection;

    public BuyIntentTask(BillingConnection connection, int apiVersion, String productId, String skuType,
                         PurchaseParams params, Bundle extras) {
        this.connection = connection;
    }

    @Override
    public Bundle call() {
        return connection.buyIntent();
    }
}
