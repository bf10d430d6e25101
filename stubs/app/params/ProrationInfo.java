/*
 * Stand-in for Play Billing's subscription-update part of the purchase-flow parameters (old
 * purchase token, proration mode, original external transaction id).
 */
package app.params;

public class ProrationInfo {
    public String oldPurchaseToken;
    public int prorationMode;
    public String originalTransactionId;
}
