/*
 * One TextWatcher type shared by three screens. It acts only in afterTextChanged, and the action
 * code picks the screen. Action 0 recomputes the add/subtract working day results. Action 1
 * re-reads the hourly rate and recomputes the time card's total pay. Any other value rebuilds the
 * unit converter for the spinner's unit, shows conversions for the typed value and saves that
 * value.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity;
import com.ralvanix.datecalculator.activities.TimeCardActivity;
import com.ralvanix.datecalculator.activities.UnitConverterActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.NumberFormatter;
import app.signal.SignalGenerator;

import java.math.BigDecimal;

public final class TextChangeWatcher implements TextWatcher {
    public final AppCompatActivity watched;
    /**
     * 0 is the add/subtract working days screen, 1 the time card's rate field, and any other value
     * the unit converter.
     */
    public final int action;
    public TextChangeWatcher(final AppCompatActivity watched,int switchCase) {
        action=switchCase;
        this.watched = watched;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        switch (action){
            case 0:{
                final AddSubWorkingDaysActivity activity = (AddSubWorkingDaysActivity) watched;
                // Every edit triggers a full recompute from the activity's calendar and the
                // freshly read working-day count.
                activity.updateDates(activity.calendar, activity.getNoOfWorkingDays());
                return;
            }
            case 1:{
                final TimeCardActivity cardActivity = (TimeCardActivity) watched;
                // The rate is stored on the activity before the pay is computed, so later
                // calculations reuse it.
                cardActivity.hourlyRate = TimeCardActivity.parseHours(
                        cardActivity.ratePerHourInput.getText().toString());
                final TextView totalPay = cardActivity.totalPay;
                final NumberFormatter contextHelper = cardActivity.contextHelper;
                // Example: total 10 h, overtime 2 h, rate 20, multiplier 1.5 gives 8 × 20 + 20 ×
                // 1.5 × 2 = 220. The result is rounded half-up to two places, then formatted with
                // two decimals.
                contextHelper.getClass();
                // Regular hours at the plain rate, overtime hours at the multiplied rate
                totalPay.setText((CharSequence)contextHelper.format(
                                    Double.valueOf(new BigDecimal(String.valueOf((cardActivity.totalHours - cardActivity.overtimeHours) * cardActivity.hourlyRate + cardActivity.hourlyRate * cardActivity.overtimeMultiplier * cardActivity.overtimeHours)).setScale(2, 4).stripTrailingZeros().doubleValue()), 2));
                return;
            }
            default:{
                // The unit name comes from the spinner position, its code is extracted, and a new
                // SignalGenerator is built for that code before conversions are shown. Empty input
                // is converted as "0". Any exception is printed and the earlier converter state
                // remains.
                try {
                    ((UnitConverterActivity) watched).selectedUnit = UnitConverterActivity.unitNameForIndex((UnitConverterActivity) watched, ((UnitConverterActivity) watched).unitSpinner.getSelectedItemPosition());
                    ((UnitConverterActivity) watched).selectedUnitCode = UnitConverterActivity.extractUnitCode(
                            ((UnitConverterActivity) watched).selectedUnit);
                    ((UnitConverterActivity) watched).converter = new SignalGenerator((UnitConverterActivity) watched,
                            ((UnitConverterActivity) watched).selectedUnitCode);
                    ((UnitConverterActivity) watched).showConversions(
                            editable.toString().isEmpty() ? ((UnitConverterActivity) watched).selectedUnit : ((UnitConverterActivity) watched).selectedUnit,
                            editable.toString().isEmpty() ? "0" : editable.toString());
                    // The raw text is saved after the conversions are shown, so an empty field is
                    // stored as an empty string, not "0".
                    final UnitConverterActivity unitConverterActivity = (UnitConverterActivity) watched;
                    unitConverterActivity.prefs.getClass();
                    PreferenceHelper.saveUserString(unitConverterActivity, "last_selected_unit_value", editable.toString());
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Nothing happens before a change; all the work is in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    /**
     * Nothing happens during a change; the work runs once the edit is complete.
     */
    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}
