/*
 * Stand-in for Play Billing's acknowledge parameters (AcknowledgePurchaseParams), under the merged
 * name RemoveAdsActivity uses: o is the purchase token to acknowledge.
 */
package androidx.emoji2.text;

public class u_2 {
    public String o;
}
