/*
 * Stand-in for Play Billing's acknowledge listener (AcknowledgePurchaseResponseListener), told when
 * a purchase was acknowledged; its method bears the name the app's listener gives it.
 */
package app.billing;

public interface AcknowledgeListener {
    void showPurchaseSuccessMessage();
}
