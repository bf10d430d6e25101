/*
 * One click handler for the time card screen's buttons and time fields, chosen by mode. Mode 0
 * asks before deleting all saved cards, 1 opens a time picker for the clicked field, 2 clears the
 * entry form, 3 opens the dialog that names and saves a card, 4 copies the card text, and any
 * other mode shares it. The time picker round trip pairs with TimeSetListener2, which formats the
 * picked time with the same dateFormatPattern used here to read the field.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.TimeCardActivity;

import util.InputChecks;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class TimeCardClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Shared with TimeSetListener2, which reads activity.dateFormatPattern through this listener.
     */
    public final TimeCardActivity activity;

    //Constructor
    public TimeCardClickListener(final TimeCardActivity timeCardActivity, final int mode) {
        this.mode = mode;
        activity = timeCardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                //clear all time cards
                int alertWidth;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Dialog width is 90% of the screen, so 720 px gives 648.
                alertWidth = (int) (displayMetrics.widthPixels * 0.90);

                // The confirm dialog appears only when savedCards holds at least one card; a null
                // or empty list shows a toast instead.
                if (!(activity.savedCards == null || activity.savedCards.isEmpty())) {
                    //custom title view initialization
                    activity.customTitleView = activity.settingsStore.createTitleView(activity.getString(R.string.delete_all_time_cards));

                    boolean isDark = activity.themeName.equals("Dark");
                    // The dark theme gets the Material dark alert style. setLayout is chained
                    // after show(), so the width applies to the window already on screen.
                    AlertDialog.Builder alertBuilder = isDark ? new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(activity);

                    // "Yes" hands off to DialogConfirmListener with mode 4.
                    alertBuilder.setMessage(activity.getString(R.string.confirm_delete_all_time_cards))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(activity.getString(R.string.yes), new DialogConfirmListener(4, this))
                            .setNegativeButton(activity.getString(R.string.no), null)
                            .show()
                            .getWindow()
                            .setLayout(alertWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    // The literal 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, activity.getString(R.string.no_items_to_delete), 0).show();
                }
                break;
            case 1:
                // The clicked view is cast to an EditText, so mode 1 belongs on a text field; a
                // null view falls back to the current time.
                final EditText timeInputEdit = (EditText) view;
                //Use the current time as the default values for the picker
                int hour;
                int minute;
                // activity.calendar is replaced with now on every open, so an empty field, or one
                // that can't be parsed, starts the picker at the current hour and minute.
                activity.calendar = Calendar.getInstance();

                if (timeInputEdit == null || InputChecks.isEmpty(timeInputEdit)) {
                    hour = activity.calendar.get(Calendar.HOUR_OF_DAY);
                    minute = activity.calendar.get(Calendar.MINUTE);
                } else {
                    // The field text is parsed with the same pattern TimeSetListener2 writes it
                    // in, so a time set earlier reopens at that hour and minute.
                    final DateFormat dateFormat = new SimpleDateFormat(activity.dateFormatPattern);

                    try {
                        Date mDate = dateFormat.parse(timeInputEdit.getText().toString());
                        activity.calendar.setTime(mDate);
                        hour = activity.calendar.get(Calendar.HOUR_OF_DAY);
                        minute = activity.calendar.get(Calendar.MINUTE);
                    } catch (ParseException ex) {
                        hour = activity.calendar.get(Calendar.HOUR_OF_DAY);
                        minute = activity.calendar.get(Calendar.MINUTE);
                    }
                }

                // The picker's theme and its 12- or 24-hour mode come from the activity and
                // settings.
                final TimePickerDialog timePickerDialog = new TimePickerDialog(activity, activity.themeId, new TimeSetListener2(this, timeInputEdit), hour, minute, activity.settingsStore.is24HourFormat());
                timePickerDialog.show();
                break;
            case 2:
                // Every id in entryFieldIds must resolve to an EditText in the current layout, or
                // setText fails on null.
                for (int elementId : activity.entryFieldIds) {
                    final EditText editText = activity.findViewById(elementId);
                    editText.setText("");
                }

                activity.clearTotals();
                activity.ratePerHourInput.setText("");
                activity.totalPay.setText("");
                break;
            // savedCards is reset to a fresh empty list before the naming dialog opens.
            case 3:
                //Save time card
                activity.savedCards = new ArrayList<>();

                //final dialogView initialization
                final View dialogView = View.inflate(activity, R.layout.layout_save_time_card, null);

                //alertBuilder initialization
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                alertBuilder.setCustomTitle(activity.settingsStore.createTitleView(activity.getString(R.string.time_card_title)));
                alertBuilder.setView(dialogView);
                final EditText alertTimeCardTitle = dialogView.findViewById(R.id.time_card_title);
                final Button alertSaveButton = dialogView.findViewById(R.id.save);
                final Button alertCancelButton = dialogView.findViewById(R.id.cancel);

                final AlertDialog dialog = alertBuilder.create();
                dialog.show();

                //onclick listeners
                alertSaveButton.setOnClickListener(new DialogClickListener(activity, alertTimeCardTitle, dialog));
                // Mode 2 cancels the dialog rather than dismissing it.
                alertCancelButton.setOnClickListener(new DismissClickListener(dialog, 2));
                break;
            // Copy and share both use the same buildShareText output.
            case 4:
                //copy time card
                activity.screenHelper.copyToClipboard(TimeCardActivity.buildShareText(activity));
                break;
            default:
                //share time card
                activity.screenHelper.shareText(TimeCardActivity.buildShareText(activity));
        }
    }
}
