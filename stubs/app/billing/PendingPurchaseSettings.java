/*
 * Stand-in for Play Billing's record, inside the client, of which pending purchases the app
 * enabled; the client fills it from the BillingOptions it is made with.
 */
package app.billing;

public class PendingPurchaseSettings {
    public boolean oneTimeEnabled;
    public boolean subscriptionsEnabled;
}
