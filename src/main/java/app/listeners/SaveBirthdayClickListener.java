/*
 * Handles a dialog's positive click in one of two modes, chosen by the constructor. Mode 0 saves
 * the entered name together with the shown date of birth into the "EVENTS" list in preferences.
 * Mode 1 builds a plain-text share chooser for the target string. The two Object fields change
 * meaning with the mode.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import util.InputChecks;
import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.AgeActivity;

public final class SaveBirthdayClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * Mode 0 holds the AgeActivity; mode 1 holds the text to share.
     */
    public final Object target;
    /**
     * Mode 0 holds the name EditText; mode 1 holds an l3.g_2.
     */
    public final Object payload;

    public SaveBirthdayClickListener(AgeActivity target, EditText payload) {
        mode = 0;
        this.target = target;
        this.payload = payload;
    }

    public SaveBirthdayClickListener(l3.g_2 payload, String target) {
        mode = 1;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (mode) {
            case 0: {
                EditText savedInput = (EditText) payload;
                // An empty name shows a toast asking for one and saves nothing. cancel() runs only
                // after a save.
                if (!InputChecks.isEmpty(savedInput)) {

                    // Reloads the stored list so entries saved earlier are kept. When nothing is
                    // stored, the in-memory list is emptied, so the saved list then holds only the
                    // new entry.
                    if (((AgeActivity) target).prefsHelper.getStringArrayList(((AgeActivity) target), "EVENTS") != null)
                        ((AgeActivity) target).events = ((AgeActivity) target).prefsHelper.getStringArrayList(((AgeActivity) target), "EVENTS");
                    else
                        ((AgeActivity) target).events.clear();

                    ((AgeActivity) target).events.add(savedInput.getText().toString() + "#" + ((AgeActivity) target).dobEditText.getText().toString());
                    ((AgeActivity) target).prefsHelper.saveArrayList(((AgeActivity) target), ((AgeActivity) target).events, "EVENTS");

                    Toast.makeText(((AgeActivity) target), ((AgeActivity) target).getString(R.string.birthday_saved), Toast.LENGTH_SHORT).show();
                    dialogInterface.cancel();
                } else
                    Toast.makeText((AgeActivity) target, ((AgeActivity) target).getString(R.string.enter_name), Toast.LENGTH_SHORT).show();

                break;
            }
            default: {
                // Wraps an ACTION_SEND text intent in a chooser titled "Share via".
                Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, ((String) target)), "Share via");
                l3.i0_2.p(((l3.g_2) payload).a, chooser);
                break;
            }
        }
    }
}
