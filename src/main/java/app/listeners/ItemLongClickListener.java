/*
 * Handles a long press on a list row, chosen by mode. Modes 0 and 1 ask for confirmation before
 * deleting a countdown event or a timezone, and any other mode shares a unit conversion line. The
 * delete dialogs hand this listener and the row position to DeleteItemClickListener, which reads
 * activity back from it, so nothing is deleted unless Yes is tapped.
 */
package app.listeners;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.CountdownActivity;
import com.ralvanix.datecalculator.activities.TimezoneConverterActivity;
import com.ralvanix.datecalculator.activities.UnitConverterActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final int mode;
    /**
     * Cast per mode to CountdownActivity, TimezoneConverterActivity or UnitConverterActivity;
     * DeleteItemClickListener reads it too.
     */
    public final AppCompatActivity activity;

    public ItemLongClickListener(final AppCompatActivity baseActivity, final int selectedMode) {
        mode = selectedMode;
        activity = baseActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                final CountdownActivity countdownActivity = (CountdownActivity) activity;
                //get current theme
                final boolean isDark = countdownActivity.theme.equals("Dark");
                // A theme named exactly "Dark" gets the Material dark alert style; any other value
                // uses the builder's default theme.
                final AlertDialog.Builder alertBuilder = isDark ? new AlertDialog.Builder(countdownActivity, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(countdownActivity);
                // The No button has no listener, so it only closes the dialog.
                alertBuilder.setMessage(countdownActivity.getString(R.string.confirm_delete_event))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(countdownActivity.getString(R.string.yes), new DeleteItemClickListener(this, position, 0))
                        .setNegativeButton(countdownActivity.getString(R.string.no), null)
                        .show();

                break;
            case 1:
                final TimezoneConverterActivity timezoneConverterActivity = (TimezoneConverterActivity) activity;
                //get current theme
                final boolean isDark2 = timezoneConverterActivity.themeName.equals("Dark");
                final AlertDialog.Builder alertBuilder2 = isDark2 ? new AlertDialog.Builder(timezoneConverterActivity, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(timezoneConverterActivity);
                // Unlike mode 0, the button labels here are fixed English strings rather than
                // resources.
                alertBuilder2.setMessage(timezoneConverterActivity.getString(R.string.confirm_delete_timezone))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton("Yes", new DeleteItemClickListener(this, position, 1))
                        .setNegativeButton("No", null)
                        .show();
                break;
            default:
                try {
                    final UnitConverterActivity unitConverterActivity = (UnitConverterActivity) activity;
                    // Builds the same space-separated value, from, equals, result, to line as the
                    // tap handler, but sends it to shareText instead of the clipboard. Any
                    // exception is logged, not rethrown.
                    unitConverterActivity.currentRow = unitConverterActivity.results.get(position);
                    final String val = unitConverterActivity.valueInput.getText().toString();
                    final String from = unitConverterActivity.extractUnitCode(unitConverterActivity.selectedUnit);
                    final String r = unitConverterActivity.currentRow.get("unit_value");
                    final String to = unitConverterActivity.extractUnitCode(unitConverterActivity.currentRow.get("unit_name"));
                    final String conversion = val + " " + from + " = " + r + " "+ to;
                    unitConverterActivity.adHelper.shareText(conversion);
                } catch (Exception e) {
                    Log.d("UnitConverterActivity", e.getMessage());
                }
        }

        // Returning true marks the long press as consumed, so the row's normal click does not also
        // fire.
        return true;
    }
}
