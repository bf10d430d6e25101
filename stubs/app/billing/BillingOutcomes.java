/*
 * Stand-in for Play Billing's set of ready-made request results.
 */
package app.billing;

public final class BillingOutcomes {
    public static final BillingOutcome ok = new BillingOutcome(0);
    public static final BillingOutcome userCanceled = new BillingOutcome(1);
    public static final BillingOutcome serviceUnavailable = new BillingOutcome(2);
    public static final BillingOutcome developerError = new BillingOutcome(5);
    public static final BillingOutcome listenerMissing = developerError;
    public static final BillingOutcome subscriptionsUnsupported = new BillingOutcome(-2);
    public static final BillingOutcome extraParamsUnsupported = subscriptionsUnsupported;
    public static final BillingOutcome multiItemUnsupported = subscriptionsUnsupported;
    public static final BillingOutcome productDetailsUnsupported = subscriptionsUnsupported;
    public static final BillingOutcome offerTokenUnsupported = subscriptionsUnsupported;
    public static final BillingOutcome timeout = new BillingOutcome(-3);

    private BillingOutcomes() {
    }

    /**
     * The debug message is dropped in this stub, unlike Play Billing's BillingResult, which keeps
     * it.
     */
    public static BillingOutcome fromResponse(String debugMessage, int responseCode) {
        return new BillingOutcome(responseCode);
    }
}
