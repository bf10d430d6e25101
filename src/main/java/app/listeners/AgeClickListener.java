/*
 * Handles two kinds of click on the age screen, chosen by the mode passed in. Mode 0 opens a
 * date-of-birth picker seeded from the activity's dobCalendar, and AgeDateSetListener writes the
 * picked date back. Any other mode asks the user to confirm deleting every saved birthday, or
 * shows a toast when there is nothing to delete. Both paths read and write state on the shared
 * AgeActivity rather than keeping their own.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.AgeActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class AgeClickListener implements View.OnClickListener {

    /**
     * 0 selects the date picker; every other value selects the delete-all confirmation.
     */
    public final int mode;
    public final AgeActivity activity;

    public AgeClickListener(AgeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {
                // Rebuilds the display format on each click so a changed preference takes effect.
                // A stored pattern of dd/MM/yyyy becomes "E, dd/MM/yyyy", which puts the
                // abbreviated weekday in front of the date.
                activity.dateFormat = new SimpleDateFormat("E, " + ((PreferenceHelper) activity.dateHelper.prefs).getDateFormat());
                int day = activity.dobCalendar.get(Calendar.DATE);
                // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so the value
                // is passed through without adjustment.
                int month = activity.dobCalendar.get(Calendar.MONTH);
                int year = activity.dobCalendar.get(Calendar.YEAR);
                // The "Calendar" style uses the default dialog theme and date-set mode 0. Any
                // other style uses activity.themeIndex as the dialog theme and mode 1.
                if (activity.prefsHelper.getDatePickerStyle().equals("Calendar"))
                    activity.datePickerDialog = new DatePickerDialog(AgeClickListener.this.activity, new AgeDateSetListener(this, 0), year, month, day);
                else
                    activity.datePickerDialog = new DatePickerDialog(activity, activity.themeIndex, new AgeDateSetListener(this, 1), year, month, day);

                DatePicker datePicker = activity.datePickerDialog.getDatePicker();
                // Allow dates up to 500 years back
                Calendar minimumDate = Calendar.getInstance();
                minimumDate.add(Calendar.YEAR, -500);
                datePicker.setMinDate(minimumDate.getTimeInMillis());
                activity.datePickerDialog.show();
                break;
            }
            default: {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // For example, a 1080-pixel-wide display gives a dialog width of 972.
                int width = (int) (displaymetrics.widthPixels * 0.9);
                // A null or empty event list falls through to the "no items" toast.
                if (activity.eventList != null && !activity.eventList.isEmpty()) {
                    activity.titleView = activity.createTitleView(activity.getString(R.string.delete_all_birthdays));
                    final AlertDialog.Builder dialogBuilder;
                    if (activity.theme.equals("Dark"))
                        dialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert);
                    else
                        dialogBuilder = new AlertDialog.Builder(activity);
                    // The positive button hands this listener to DialogConfirmListener mode 2. The
                    // negative button has no listener, so it only closes the dialog.
                    final AlertDialog alertDialog = dialogBuilder.setMessage(activity.getString(R.string.confirm_delete_all_birthdays))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(activity.getString(R.string.yes), new DialogConfirmListener(2, AgeClickListener.this))
                            .setNegativeButton(activity.getString(R.string.no), null)
                            .show();
                    // Runs on the dialog returned by show(). It widens the window to the computed
                    // 90% width and keeps the height wrapped to the content.
                    alertDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else
                    Toast.makeText(activity, activity.getString(R.string.no_items_to_delete),
                            Toast.LENGTH_SHORT).show();

                break;
            }
        }
    }
}
