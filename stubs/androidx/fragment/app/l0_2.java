/*
 * Stand-in for the androidx.fragment retained-fragment store; it retains nothing.
 */
package androidx.fragment.app;

public class l0_2 {

    public void d(r_2 fragment) {
    }
}
