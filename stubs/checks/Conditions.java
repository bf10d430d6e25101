/*
 * Stand-in for a library precondition check.
 */
package checks;

public class Conditions {

    /** Throws IllegalArgumentException with message when condition is false. */
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
