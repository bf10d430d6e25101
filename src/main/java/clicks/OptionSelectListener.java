package clicks;

import android.view.View;
import android.widget.AdapterView;

import com.ralvanix.datecalculator.activities.TimeCardActivity;

/**
 * Overtime rate spinner of the time-card settings dialog (kind 2): the chosen option ("None",
 * "1X", ...) becomes the screen's overtime rate, which the dialog's save button stores.
 */
public final class OptionSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final TimeCardActivity activity;

    public OptionSelectListener(int kind, TimeCardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.overtimeRate = activity.overtimeRateOptions[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
