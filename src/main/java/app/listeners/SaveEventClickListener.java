/*
 * Saves the countdown event entered in the event dialog. After checking that the date and title
 * fields are filled, it turns the date and time text into epoch milliseconds in the device zone
 * and pairs them with the checked radio button's tag as "millis:unit". It then either appends a
 * new title/date map (mode "Add") or replaces the map at position. Afterwards the list is redrawn,
 * persisted under COUNT_DOWN_LIST, and the dialog is cancelled.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.CountdownActivity;

import util.InputChecks;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class SaveEventClickListener implements View.OnClickListener {
    public final CountdownActivity activity;

    public final View dialogView;
    /**
     * Exactly "Add" appends; any other string updates the entry at position.
     */
    public final String mode;
    public final int position;
    public final AlertDialog dialog;

    public SaveEventClickListener(final CountdownActivity countdownActivity, final View v, final String action, final int pos, final AlertDialog alertDialog) {
        activity = countdownActivity;
        dialogView = v;
        mode = action;
        position = pos;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Missing input returns early with a toast and leaves the dialog open; the time field is
        // not checked here.
        if (InputChecks.isEmpty(activity.dateInput) || InputChecks.isEmpty(activity.titleInput)) {
            Toast.makeText(activity, activity.getString(R.string.enter_all_details), Toast.LENGTH_SHORT).show();
            return;
        }

        // The checked button's tag becomes the part after the colon, which ItemClickListener later
        // compares with Months, Years and Hours. This line needs some button to be checked.
        final int selectedUnitId = activity.countdownRadioGroup.getCheckedRadioButtonId();
        @SuppressWarnings("ConstantConditions")
        String countTime = ((RadioButton) dialogView.findViewById(selectedUnitId)).getTag().toString();

        if (mode.equals("Add")) {
            String title = activity.titleInput.getText().toString();
            String date = activity.dateInput.getText().toString();
            String time = activity.timeInput.getText().toString();

            Date userEntryTime;
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(activity.settingsHelper.getDateTimeFormat());
            // Date and time are joined with one space and must match the settings pattern as a
            // whole. Because systemDefault is used, the same text yields different millis on
            // devices in different zones.
            LocalDateTime localDateTime = LocalDateTime.parse(date + " " + time, formatter);
            ZonedDateTime zdt = ZonedDateTime.of(localDateTime, ZoneId.systemDefault());
            Instant instant = zdt.toInstant();
            userEntryTime = Date.from(instant);

            Map<String, Object> listItem = new HashMap<>();
            listItem.put("title", title);
            listItem.put("date", userEntryTime.getTime() + ":" + countTime);

            if (activity.countdownEvents != null) {
                // indexOf uses HashMap equality, so only an entry with an identical title and date
                // string, unit included, counts as a duplicate. A duplicate shows a toast, and the
                // unchanged list is still saved.
                int eventIndex = activity.countdownEvents.indexOf(listItem);

                if (eventIndex > -1) {
                    Toast.makeText(activity, activity.getString(R.string.event_exist), Toast.LENGTH_SHORT).show();
                } else {
                    activity.countdownEvents.add(listItem);
                }
            } else {
                // A null list is created here so the first event can be stored.
                activity.countdownEvents = new ArrayList<>();
                activity.countdownEvents.add(listItem);
            }

            //Refresh the event adapter
            activity.eventAdapter.notifyDataSetChanged();

            //Save the event list to local preferences
            activity.settingsHelper.saveArrayListFromActivity(activity, activity.countdownEvents, "COUNT_DOWN_LIST");
        } else {
            //update schedule
            final int indexToUpdate = position;
            String title = activity.titleInput.getText().toString();
            String date = activity.dateInput.getText().toString();
            String time = activity.timeInput.getText().toString();

            try {
                Date userEntryTime;
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(activity.settingsHelper.getDateTimeFormat());
                LocalDateTime localDateTime = LocalDateTime.parse(date + " " + time, formatter);
                ZonedDateTime zdt = ZonedDateTime.of(localDateTime, ZoneId.systemDefault());
                Instant instant = zdt.toInstant();
                userEntryTime = Date.from(instant);

                Map<String, Object> listItem = new HashMap<>();
                listItem.put("title", title);
                listItem.put("date", userEntryTime.getTime() + ":" + countTime);
                System.out.println("CountFor:" + listItem.get("date"));

                if (activity.countdownEvents != null) {
                    // set replaces in place and keeps the event's spot in the list. position must
                    // still be valid, or set throws, which the catch below only prints.
                    activity.countdownEvents.set(indexToUpdate, listItem);
                    activity.eventAdapter.notifyDataSetChanged();
                    activity.settingsHelper.saveArrayListFromActivity(activity, activity.countdownEvents, "COUNT_DOWN_LIST");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        //Close dialog
        dialog.cancel();
    }
}
