/*
 * Stand-in for Play Billing's purchase-flow parameters (BillingFlowParams), filled in by
 * ActionClickListener's purchase case.
 */
package app.billing;

public class PurchaseParams {
    public boolean hasPackageName;
    public String obfuscatedAccountId;
    public String obfuscatedProfileId;
    public Object prorationInfo;
    public Object skuDetailsList;
    public boolean offerPersonalized;
    public Object productDetails;

    public PurchaseParams(int unused) {
    }

    public String getAccountId() {
        return obfuscatedAccountId;
    }
}
