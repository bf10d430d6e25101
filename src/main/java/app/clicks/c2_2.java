package app.clicks;

import android.view.View;
import android.widget.AdapterView;

import com.ralvanix.datecalculator.activities.UnitConverterActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import app.listeners.TextChangeWatcher;

/**
 * The unit spinner's listener on the time unit converter (kind 3): remembers the chosen unit's
 * position under "last_selected_unit" and converts the typed value again from that unit.
 */
public final class c2_2 implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final UnitConverterActivity activity;

    public c2_2(int kind, UnitConverterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PreferenceHelper.saveUserString(activity, "last_selected_unit", String.valueOf(position));
        // The value watcher reads the spinner's unit, converts and keeps the value.
        new TextChangeWatcher(activity, 2).afterTextChanged(activity.valueInput.getText());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
