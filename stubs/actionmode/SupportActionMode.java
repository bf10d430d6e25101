/*
 * Stand-in for the appcompat action mode.
 */
package actionmode;

import androidx.appcompat.view.ActionMode;

public abstract class SupportActionMode extends ActionMode {
}
