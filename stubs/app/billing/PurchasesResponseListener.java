/*
 * Stand-in for Play Billing's purchase-query listener (PurchasesResponseListener): the purchases
 * the user owns.
 */
package app.billing;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesUpdated(List purchases);
}
