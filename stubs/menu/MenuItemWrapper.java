/*
 * Stand-in for the appcompat wrapper that shows an appcompat menu item as a platform one.
 */
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import compat.CompatMenuItem;

public class MenuItemWrapper extends MenuItemWrapperICS {

    public MenuItemWrapper(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
