/*
 * Stand-in for an androidx.webkit feature check; without a WebView it is unsupported.
 */
package w1;

public class n_2 {

    public static final n_2 a = new n_2();

    public boolean b() {
        return false;
    }
}
