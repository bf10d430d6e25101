/*
 * Stand-in for the androidx.fragment fragment state manager.
 */
package androidx.fragment.app;

public class o0_2 {

    public r_2 c_3;
}
