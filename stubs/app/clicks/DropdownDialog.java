/*
 * Stand-in for the list popup of a dropdown text field (its window and list).
 */
package app.clicks;

import android.widget.ListView;
import android.widget.PopupWindow;

public class DropdownDialog {

    public PopupWindow popup;
    public ListView listView;

    public void dismiss() {
        popup.dismiss();
    }
}
