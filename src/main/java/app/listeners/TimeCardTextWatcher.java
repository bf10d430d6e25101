/*
 * Forwards every finished edit of one time card field to activity.onTimeFieldChanged with that
 * field's fixed position; the before and during callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvanix.datecalculator.activities.TimeCardActivity;

public final class TimeCardTextWatcher implements TextWatcher {
    public final TimeCardActivity activity;
    public final int position;

    public TimeCardTextWatcher(final TimeCardActivity timeCardActivity, final int pos) {
        this.activity = timeCardActivity;
        this.position = pos;
    }

    @Override
    public final void afterTextChanged(Editable input) {
        // Runs after each change, including programmatic setText calls, and the position tells the
        // activity which field changed.
        activity.onTimeFieldChanged(position);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
