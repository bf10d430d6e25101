/*
 * Stand-in for the appcompat home menu item; it is the real appcompat action menu item.
 */
package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItem;

public class PopupMenuBuilder extends ActionMenuItem {

    public PopupMenuBuilder(Context context, CharSequence title) {
        super(context, 0, android.R.id.home, 0, 0, title);
    }
}
