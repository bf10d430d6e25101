/*
 * Stand-in for the appcompat wrapper that shows an appcompat menu as a platform one.
 */
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

public class MenuWrapper extends MenuWrapperICS {

    public MenuWrapper(Context context, InternalMenu menu) {
        super(context, menu);
    }
}
