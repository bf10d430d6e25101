/*
 * Stand-in for the appcompat toolbar wrapper whose home item click ActionClickListener forwards.
 */
package app.clicks;

import android.view.View;
import android.view.Window;

public class PopupMenuHolder {

    public View view;
    public CharSequence title;
    public Window.Callback callback;
    public boolean menuShown;
}
