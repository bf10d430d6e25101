/*
 * Stand-in for the Google Mobile Ads version formatter; it returns the value as given.
 */
package text;

import android.content.Context;

public class TimeFormatter {

    public String format(Context context, String value) {
        return value;
    }
}
