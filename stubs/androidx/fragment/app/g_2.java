/*
 * Stand-in for an androidx.fragment animation-end signal; completing it does nothing.
 */
package androidx.fragment.app;

public class g_2 {

    public void c() {
    }
}
