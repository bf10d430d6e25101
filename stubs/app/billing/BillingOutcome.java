/*
 * Stand-in for Play Billing's request result (BillingResult): its response code b, where 0 is OK,
 * 1 user canceled, 7 item already owned; the negative codes are the client's own failures.
 */
package app.billing;

public class BillingOutcome {
    public final int b;

    public BillingOutcome(int responseCode) {
        this.b = responseCode;
    }
}
