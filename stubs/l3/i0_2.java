/*
 * Stand-in for the Google Mobile Ads helper that starts an activity.
 */
package l3;

import android.content.Context;
import android.content.Intent;

public class i0_2 {

    public static void p(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
