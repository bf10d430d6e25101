/*
 * Stand-in for the androidx.fragment saved fragment state.
 */
package androidx.fragment.app;

public class n0_2 {
}
