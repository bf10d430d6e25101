/*
 * Stand-in for a Play Billing check on a product-details entry of the purchase-flow parameters;
 * the stand-in never has such an entry, so the check does nothing.
 */
package app.common;

public final class TypeChecks {

    private TypeChecks() {
    }

    public static void check(Object entry) {
    }
}
