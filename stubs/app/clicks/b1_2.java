/*
 * Stand-in for the AndroidX core font-provider query wrapper interface.
 */
package app.clicks;

import android.database.Cursor;
import android.net.Uri;

public interface b1_2 {

    void close();

    Cursor g(Uri uri, String[] projection, String[] selectionArgs);
}
