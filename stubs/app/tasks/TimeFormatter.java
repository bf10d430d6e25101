/*
 * Stand-in for the Google Mobile Ads utility that opens a web page; it opens nothing.
 */
package app.tasks;

import android.content.Context;
import android.net.Uri;

public class TimeFormatter {

    public static void openUri(Context context, Uri uri) {
    }
}
