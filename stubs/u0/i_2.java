/*
 * Stand-in for the emoji2 text-view helper.
 */
package u0;

import android.widget.TextView;

public class i_2 {

    public i_2(TextView textView) {
    }
}
