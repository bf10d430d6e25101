/*
 * Stand-in for the appcompat menu item.
 */
package compat;

import androidx.core.internal.view.SupportMenuItem;

public interface CompatMenuItem extends SupportMenuItem {
}
