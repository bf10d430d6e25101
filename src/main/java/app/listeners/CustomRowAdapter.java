/*
 * Binds list rows in two ways, selected by mode. Mode 0 fills countdown rows from the host
 * CountdownActivity's countdownEvents. It splits each stored "millis:unit" value and compares the
 * event time with the host's timeCalendar to colour the count and choose an arrow. It formats the
 * difference through the host's calculateDifference. Any other mode shades unit-converter rows
 * alternately unless the theme is Dark. Each mode casts host to its own activity type, so the host
 * must match the mode.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.CountdownActivity;
import com.ralvanix.datecalculator.activities.UnitConverterActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// SimpleAdapter for countdown rows and alternately shaded unit converter rows
public final class CustomRowAdapter extends SimpleAdapter {

    /**
     * 0 means countdown rows with a CountdownActivity host; any other value means unit-converter
     * rows with a UnitConverterActivity host.
     */
    public final int mode;
    public final AppCompatActivity host;

    public CustomRowAdapter(AppCompatActivity host, Context context, ArrayList data, int resource, String[] from, int[] to, int mode) {
        super(context, data, resource, from, to);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        switch (mode) {
            case 0: {
                View view = super.getView(position, convertView, parent);

                TextView eventDate;
                TextView eventTitle;
                TextView countFor;
                TextView countDown;

                // With no events the row is returned as the superclass bound it, with no countdown
                // fields filled.
                if (((CountdownActivity) host).countdownEvents.size() > 0) {
                    eventDate = view.findViewById(R.id.event_date);
                    eventTitle = view.findViewById(R.id.title);
                    countFor = view.findViewById(R.id.count_for);
                    countDown = view.findViewById(R.id.countdown);
                    ImageView imageUp = view.findViewById(R.id.imageUp);
                    ImageView imageDwn = view.findViewById(R.id.imageDwn);

                    String countTitle;
                    Map eventHashMap = new HashMap();
                    // Reads the event from the host's countdownEvents at the same position, not
                    // from the adapter's data list, so both lists must stay in the same order.
                    eventHashMap = (Map) ((CountdownActivity) host).countdownEvents.get(position);
                    countTitle = eventHashMap.get("title").toString();
                    String eventDateTime = eventHashMap.get("date").toString();
                    // The value is split at the first colon. For example, "12345:Hours" gives the
                    // millisecond text "12345" and the unit "Hours". A value with no colon makes
                    // indexOf return -1, and substring throws. A non-numeric prefix makes
                    // parseLong throw.
                    String date = eventDateTime.substring(0, eventDateTime.indexOf(":"));
                    String countUnit = eventDateTime.substring(eventDateTime.indexOf(":") + 1);

                    // The format comes from the host's dateHelper. It is used below to render the
                    // event's date line.
                    DateFormat dateFormat = ((CountdownActivity) host).dateHelper.createTimeFormat();
                    Date eventDateFormat = new Date(Long.parseLong(date));
                    dateFormat.format(eventDateFormat);
                    ((CountdownActivity) host).dateCalendar.setTime(eventDateFormat);
                    String diffDateTime;
                    // A strictly later event counts as upcoming: green text and the down arrow. An
                    // event equal to or before timeCalendar takes the red, up-arrow branch.
                    if (((CountdownActivity) host).dateCalendar.after(((CountdownActivity) host).timeCalendar)) {
                        // Add one day while computing a future difference in days
                        if (countUnit.equals("Days"))
                            ((CountdownActivity) host).dateCalendar.add(Calendar.DATE, 1);

                        countDown.setTextColor(((CountdownActivity) host).getResources().getColor(R.color.colorGreen));
                        imageUp.setVisibility(View.GONE);
                        imageDwn.setVisibility(View.VISIBLE);
                        diffDateTime = ((CountdownActivity) host).calculateDifference(((CountdownActivity) host).dateCalendar, ((CountdownActivity) host).timeCalendar, countUnit);

                        // Subtract back the "+ 1" from the calendar
                        if (countUnit.equals("Days"))
                            ((CountdownActivity) host).dateCalendar.add(Calendar.DATE, -1);
                    } else {
                        // Past events and events at the current instant show in red with the up
                        // arrow.
                        countDown.setTextColor(((CountdownActivity) host).getResources().getColor(R.color.colorRed));
                        imageUp.setVisibility(View.VISIBLE);
                        imageDwn.setVisibility(View.GONE);
                        diffDateTime = ((CountdownActivity) host).calculateDifference(((CountdownActivity) host).dateCalendar, ((CountdownActivity) host).timeCalendar, countUnit);
                    }

                    // If the Count is Days and no difference (zero, today), show Today on the screen
                    if (diffDateTime.equals("0") && countUnit.equals("Days")) {
                        countFor.setText(((CountdownActivity) host).getString(R.string.today));
                        countFor.setTypeface(countFor.getTypeface(), Typeface.BOLD);
                    } else if (diffDateTime.equals("0") && countUnit.equals("Hours")) {
                        countFor.setText(((CountdownActivity) host).getString(R.string.now));
                        countFor.setTypeface(countFor.getTypeface(), Typeface.BOLD);
                    } else {
                        String localizedCountUnit = ((CountdownActivity) host).dateHelper.localizeUnit(countUnit);
                        countFor.setText(localizedCountUnit);
                        countFor.setTypeface(countFor.getTypeface(), Typeface.NORMAL);
                    }

                    countDown.setText(diffDateTime);

                    eventDate.setText(eventDateFormat.toString());
                    // By this point dateCalendar holds the event instant again, because any added
                    // day has been subtracted. The visible date therefore matches the stored time.
                    eventDate.setText(dateFormat.format(((CountdownActivity) host).dateCalendar.getTime()));
                    eventTitle.setText(countTitle);
                }

                return view;
            }
            default: {
                View rowView = super.getView(position, convertView, parent);

                // Shade odd and even rows differently unless the dark theme is used
                if (position % 2 == 1) {
                    // In the Dark theme the row keeps whatever background it already has.
                    if (((UnitConverterActivity) host).themeName.equals("Dark"))
                        return rowView;
                    rowView.setBackgroundColor(((UnitConverterActivity) host).getResources().getColor(R.color.listViewEvenRowColor));
                } else {
                    if (((UnitConverterActivity) host).themeName.equals("Dark"))
                        return rowView;
                    rowView.setBackgroundColor(((UnitConverterActivity) host).getResources().getColor(R.color.listViewOddRowColor));
                }
                return rowView;
            }
        }
    }
}
