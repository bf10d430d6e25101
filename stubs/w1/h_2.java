/*
 * Stand-in for the androidx.webkit task that makes a reply proxy peer.
 */
package w1;

import java.util.concurrent.Callable;

public class h_2 implements Callable {

    public h_2(int kind, Object target) {
    }

    @Override
    public Object call() {
        return new i_2();
    }
}
