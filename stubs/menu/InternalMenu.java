/*
 * Stand-in for the appcompat menu builder.
 */
package menu;

import androidx.core.internal.view.SupportMenu;

public interface InternalMenu extends SupportMenu {
}
