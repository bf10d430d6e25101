/*
 * Stand-in for a Google Mobile Ads background ad-load task; it loads nothing.
 */
package j0;

import android.content.Context;

public class i1_2 implements Runnable {

    public i1_2(Context context, c3.f_2 request, u3.a_2 callback) {
    }

    @Override
    public void run() {
    }
}
