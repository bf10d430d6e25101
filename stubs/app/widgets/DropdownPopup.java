/*
 * Stand-in for a dropdown text field with its list popup.
 */
package app.widgets;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import app.clicks.DropdownDialog;

public class DropdownPopup extends AutoCompleteTextView {

    public DropdownDialog dialog;

    public DropdownPopup(Context context) {
        super(context);
    }

    /** Shows the chosen item as the field's text, without filtering. */
    public static void applySelection(DropdownPopup popup, Object item) {
        popup.setText(popup.convertSelectionToString(item), false);
    }
}
