/*
 * Stand-in for Play Billing's task that asks Google Play for a buy intent with only the product id
 * and type; the answer is the client's: OK, with the flow left to ProxyBillingActivity.
 */
package app.billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class LegacyBuyIntentTask implements Callable<Bundle> {
    private final BillingConnection connection;

    public LegacyBuyIntentTask(BillingConnection connection, String productId, String skuType, int apiVersion) {
        this.connection = connection;
    }

    @Override
    public Bundle call() {
        return connection.buyIntent();
    }
}
