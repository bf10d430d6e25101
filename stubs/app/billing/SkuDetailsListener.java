/*
 * Stand-in for Play Billing's product-query listener (SkuDetailsResponseListener): the result and
 * the SkuDetails found (null on failure).
 */
package app.billing;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(BillingOutcome result, List skuDetailsList);
}
