/*
 * Stand-in for Play Billing's pending-purchases parameters (PendingPurchasesParams), which the app
 * gives the billing client: whether pending purchases are enabled for one-time products and for
 * subscriptions.
 */
package app.billing;

public class BillingOptions {
    public boolean pendingOneTime;
    public boolean pendingSubscriptions;
}
