/*
 * Stand-in for the appcompat action-mode callback.
 */
package actionmode;

import android.view.MenuItem;

import menu.InternalMenu;

public interface ActionModeCallback {

    boolean onActionItemClicked(SupportActionMode mode, MenuItem item);

    boolean onCreateActionMode(SupportActionMode mode, InternalMenu menu);

    boolean onPrepareActionMode(SupportActionMode mode, InternalMenu menu);

    void onDestroyActionMode(SupportActionMode mode);
}
