/*
 * Stand-in for Play Billing's connection listener (BillingClientStateListener): told once the
 * billing connection is set up. MultiHandler implements it.
 */
package k2;

import app.billing.BillingOutcome;

public interface c_2 {
    void onBillingSetupFinished(BillingOutcome result);
}
