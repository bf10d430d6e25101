/*
 * Routes a list-row tap to one of four screens chosen by mode, with target holding the screen or
 * popup to act on. Mode 0 reopens a saved countdown for editing, mode 1 opens a dialog showing the
 * selected time in the tapped timezone, and mode 2 copies a unit conversion line to the clipboard.
 * Any other mode finishes a selection in a DropdownPopup, forwards it to that popup's own item
 * listener and closes the dropdown dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.CountdownActivity;
import com.ralvanix.datecalculator.activities.TimezoneConverterActivity;
import com.ralvanix.datecalculator.activities.UnitConverterActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;

import app.clicks.DropdownDialog;
import app.widgets.DropdownPopup;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    /**
     * Cast to a different type per mode, so it must match: CountdownActivity,
     * TimezoneConverterActivity, UnitConverterActivity or DropdownPopup.
     */
    public final KeyEvent.Callback target;

    public ItemClickListener(final KeyEvent.Callback target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, View view, int position, long rowId) {
        switch (mode) {
            case 0:
                final CountdownActivity countdownActivity = (CountdownActivity) target;
                Map<String, Object> listItem = countdownActivity.countdownEvents.get(position);
                String title = listItem.get("title").toString();
                String date = listItem.get("date").toString();
                // Stored dates have the form millis:unit, so "1000:Hours" splits at the first
                // colon into countTime "1000" and countUnit "Hours". A value with no colon makes
                // substring throw.
                String countTime = date.substring(0, date.indexOf(":"));
                String countUnit = date.substring(date.indexOf(":") + 1);
                // Unit index: Months gives 1, Years gives 2, Hours gives 3, and anything else
                // gives 0; the index is passed to showEventDialog.
                int selectedUnit = 0;
                Calendar calendar = Calendar.getInstance();
                if (countUnit.equals("Months")) {
                    selectedUnit = 1;
                } else if (countUnit.equals("Years")) {
                    selectedUnit = 2;
                } else if (countUnit.equals("Hours")) {
                    selectedUnit = 3;
                }
                Date startDate = new Date(Long.parseLong(countTime));
                Calendar dateCalendar = countdownActivity.dateCalendar;
                // Both the activity's shared dateCalendar and a local calendar are set to the
                // stored instant, then handed to bindDateTimeFields for the date and time inputs.
                dateCalendar.setTime(startDate);
                calendar.setTime(startDate);
                countdownActivity.showEventDialog(selectedUnit, position, "Update", title);
                countdownActivity.bindDateTimeFields(countdownActivity.dateInput, dateCalendar, countdownActivity.timeInput, calendar);
                break;
            case 1:
                final TimezoneConverterActivity timezoneConverterActivity = (TimezoneConverterActivity) target;
            {
                Map<String, Object> item = (Map<String, Object>) timezoneConverterActivity.timezones.get(position);
                String area = item.get("area").toString();
                String timezone = item.get("timezone").toString();
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    timezoneConverterActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The dialog is sized to 90% of the screen width, so 1080 px gives 972. The
                    // width is applied with setLayout after show() below.
                    final int alertWidth = (int) (displayMetrics.widthPixels * 0.90);

                    //dialogView initialization
                    final View dialogView = View.inflate(timezoneConverterActivity, R.layout.layout_update_timezone, null);

                    //alertBuilder initialization
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(timezoneConverterActivity);
                    final TimePicker alertTimeInput = dialogView.findViewById(R.id.time);
                    final TextView alertTimezone = dialogView.findViewById(R.id.timezone);
                    final Button alertSaveButton = dialogView.findViewById(R.id.save);
                    final Button alertCancelButton = dialogView.findViewById(R.id.cancel);
                    final View customTitleView = timezoneConverterActivity.prefs.createTitleView(area + " Time");

                    //time picker configuration
                    alertTimeInput.setIs24HourView(false);
                    alertTimezone.setText(timezone + ", " + TimezoneConverterActivity.formatGmtOffset(timezone));
                    alertBuilder.setCustomTitle(customTitleView);
                    alertBuilder.setView(dialogView);
                    final AlertDialog dialog = alertBuilder.create();
                    dialog.show();
                    dialog.getWindow().setLayout(alertWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // ZoneId.of throws for an unknown id. The dialog is already shown by then, and
                    // the catch only prints the trace. The selected instant is expressed as
                    // wall-clock time in that zone.
                    final ZoneId zoneId = ZoneId.of(timezone);
                    final TimeZone timeZone = TimeZone.getTimeZone(timezone);
                    final LocalDateTime localDateTime = LocalDateTime.ofInstant(timezoneConverterActivity.selectedCalendar.toInstant(), zoneId);
                    // Switches the activity's shared selectedCalendar to the tapped zone, a change
                    // that outlasts this dialog.
                    timezoneConverterActivity.selectedCalendar.setTimeZone(timeZone);
                    alertTimeInput.setIs24HourView(timezoneConverterActivity.showAds);

                    // setHour and setMinute exist from API 23; older devices use the deprecated
                    // setCurrentHour and setCurrentMinute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alertTimeInput.setHour(localDateTime.getHour());
                        alertTimeInput.setMinute(localDateTime.getMinute());
                    } else {
                        //noinspection deprecation
                        alertTimeInput.setCurrentHour(localDateTime.getHour());
                        //noinspection deprecation
                        alertTimeInput.setCurrentMinute(localDateTime.getMinute());
                    }

                    //onclick listeners
                    alertSaveButton.setOnClickListener(new DialogClickListener(timezoneConverterActivity, alertTimeInput, dialog, 2));
                    alertCancelButton.setOnClickListener(new DialogDismissListener(dialog, 1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            break;
            case 2:
                try {
                    final UnitConverterActivity unitConverterActivity = (UnitConverterActivity) target;
                    // Stores the tapped row as the activity's currentRow, then builds a
                    // space-separated line: input value, source unit code, "=", the row's
                    // unit_value and the row's unit code.
                    unitConverterActivity.currentRow = unitConverterActivity.results.get(position);
                    final String val = unitConverterActivity.valueInput.getText().toString();
                    final String from = unitConverterActivity.extractUnitCode(unitConverterActivity.selectedUnit);
                    final String r = unitConverterActivity.currentRow.get("unit_value");
                    final String to = unitConverterActivity.extractUnitCode(unitConverterActivity.currentRow.get("unit_name"));
                    final String conversion = val + " " + from + " = " + r + " " + to;
                    unitConverterActivity.adHelper.copyToClipboard(conversion);
                } catch (Exception e) {
                    // Any failure, such as an index outside results, is only logged under the
                    // UnitConverterActivity tag.
                    Log.d("UnitConverterActivity", e.getMessage());
                }
                break;
            default:
                Object selectedItem;

                // A negative position means no row was passed, so the item comes from the popup
                // list's current selection while it is showing, or is null otherwise.
                if (position < 0) {
                    final DropdownDialog dialog = ((DropdownPopup) target).dialog;
                    selectedItem = dialog.popup.isShowing() ? dialog.listView.getSelectedItem() : null;
                } else {
                    selectedItem = ((DropdownPopup) target).getAdapter().getItem(position);
                }

                final DropdownPopup popup = (DropdownPopup) target;

                DropdownPopup.applySelection(popup, selectedItem);

                AdapterView.OnItemClickListener itemClickListener = popup.getOnItemClickListener();
                final DropdownDialog dialog = popup.dialog;

                // When the popup has its own listener and the tap had no view or position, view,
                // position and id are taken from the list's selection while the popup is showing.
                // Otherwise they become null, INVALID_POSITION and Long.MIN_VALUE. The call passes
                // the dialog's listView as the parent.
                if (itemClickListener != null) {
                    // fall back to the popup's current selection
                    if (view == null || position < 0) {
                        view = dialog.popup.isShowing() ? dialog.listView.getSelectedView() : null;
                        position = dialog.popup.isShowing() ? dialog.listView.getSelectedItemPosition() : AdapterView.INVALID_POSITION;
                        rowId = dialog.popup.isShowing() ? dialog.listView.getSelectedItemId() : Long.MIN_VALUE;
                    }

                    //noinspection DataFlowIssue
                    itemClickListener.onItemClick(dialog.listView, view, position, rowId);
                }

                // The dropdown dialog is dismissed whether or not a listener was attached.
                dialog.dismiss();
        }
    }
}
