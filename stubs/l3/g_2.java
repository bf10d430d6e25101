/*
 * Stand-in for the Google Mobile Ads debug "ad information" dialog (its Context).
 */
package l3;

import android.content.Context;

public class g_2 {

    public Context a;
}
