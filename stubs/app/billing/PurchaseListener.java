/*
 * Stand-in for Play Billing's purchases-updated listener (PurchasesUpdatedListener): the answer of
 * a purchase flow, with the purchases it made (null when it made none).
 */
package app.billing;

import java.util.List;

public interface PurchaseListener {
    void onPurchasesUpdated(BillingOutcome result, List purchases);
}
