/*
 * Supplies rows for two timezone lists. With mode 0, each row shows a zone from activity.timezones
 * at the moment held in activity.selectedCalendar, with its clock time and how far it is ahead of
 * or behind the device's zone. With mode 1, the count and items come from activity.selectedZones,
 * and each row shows the zone's current time and GMT offset. In that mode getFilter returns a
 * TimezoneFilter that replaces selectedZones. In other modes the count, items, ids and filter are
 * SimpleAdapter's own.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.date.DateHelper;
import strings.ConcatHelper;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.TimezoneConverterActivity;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/*
 * Adapter for the time zone lists; mode 1 adds filtering.
 */
public final class TimezoneAdapter extends SimpleAdapter {
    /**
     * getFilter, getCount, getItem and getItemId test this for 1, while getView tests it for 0.
     */
    public final int mode;
    public final TimezoneConverterActivity activity;

    public TimezoneAdapter(TimezoneConverterActivity activity, Context context, ArrayList<HashMap<String, String>> data, int resource, String[] from, int[] to, int mode) {
        super(context, data, resource, from, to);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Filter getFilter() {
        switch (mode) {
            case 1:
                return new TimezoneFilter(this);
            default:
                return super.getFilter();
        }
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 1:
                // Counting selectedZones instead of the list given to the constructor lets
                // TimezoneFilter change what is shown by swapping that list.
                return activity.selectedZones.size();
            default:
                return super.getCount();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (mode) {
            case 1:
                return activity.selectedZones.get(position);
            default:
                return super.getItem(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case 1:
                // Ids are just positions, so a row's id changes when filtering removes rows above
                // it.
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String area;
        ZoneId zoneid;
        DateTimeFormatter timeformat;
        String clocktime;
        TextView areaText, timezoneText, gmtText;

        switch (mode) {
            case 0:
                // super.getView creates or reuses the row and binds it from SimpleAdapter's data;
                // the text views are then overwritten below.
                View view = super.getView(position, convertView, parent);
                TextView areaView, amPm, areaTime, localTimeDiff;

                if (activity.timezones.size() > 0) {

                    areaView = (TextView) view.findViewById(R.id.area);
                    amPm = (TextView) view.findViewById(R.id.am_pm);
                    areaTime = (TextView) view.findViewById(R.id.area_time);
                    localTimeDiff = (TextView) view.findViewById(R.id.localtime_diff);

                    HashMap hm = new HashMap();
                    // The row is read from activity.timezones at the position SimpleAdapter used,
                    // so that list and the adapter's data must be in the same order.
                    Map<String, String> row = (Map) activity.timezones.get(position);
                    String areaZone = row.get("area").toString();
                    ZoneId timezone = ZoneId.of(row.get("timezone").toString());
                    String timePattern;
                    // With showAds set, the clock uses 24-hour "HH:mm" and the am/pm view is
                    // hidden. Otherwise it uses "hh:mm" with a lowercase marker from the "a"
                    // pattern, so 15:30 shows as 03:30 and pm.
                    if (activity.showAds) {
                        timePattern = "HH:mm";
                    } else {
                        timePattern = "hh:mm";
                    }

                    // The same instant, taken from selectedCalendar, is rendered both in the row's
                    // zone and in the device's default zone, so the two wall-clock values can be
                    // compared.
                    LocalDateTime zoneTime = LocalDateTime.ofInstant(activity.selectedCalendar.toInstant(), timezone);
                    Instant instant = activity.selectedCalendar.toInstant();
                    LocalDateTime localtime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());

                    DateTimeFormatter clockFormat = DateTimeFormatter.ofPattern(timePattern);
                    DateTimeFormatter am_pm = DateTimeFormatter.ofPattern("a");
                    clocktime = zoneTime.format(clockFormat);
                    String displayAmPm = am_pm.format(zoneTime);
                    String timediff;
                    // Equal wall-clock values mean the zone reads the same time as the device,
                    // which is labelled as the local time zone.
                    if (zoneTime.equals(localtime)) {
                        timediff = "Local time zone";
                    } else {
                        String hoursDiff;
                        Calendar localCalendar = DateHelper.toCalendar(localtime);
                        Calendar zoneCalendar = DateHelper.toCalendar(zoneTime);

                        String daysDiff;
                        // If the local clock reads later, the zone is behind. Local 01:00 on the
                        // 5th against zone 22:00 on the 4th gives the span from zoneCalendar to
                        // localCalendar and "behind, yesterday", since the zone's date is the
                        // local date minus one.
                        if (localCalendar.after(zoneCalendar)) {
                            hoursDiff = activity.timezoneStore.formatTimeSpan(zoneCalendar, localCalendar);
                            if (zoneTime.toLocalDate().equals(localtime.toLocalDate().minusDays(1))) {
                                daysDiff = "behind, yesterday";
                            } else {
                                daysDiff = "behind";
                            }
                        } else {
                            // Otherwise the zone is ahead; local 23:00 on the 5th against zone
                            // 02:00 on the 6th gives "ahead, tomorrow". A zone on the same date
                            // gets plain "ahead" or "behind".
                            hoursDiff = activity.timezoneStore.formatTimeSpan(localCalendar, zoneCalendar);
                            if (zoneTime.toLocalDate().equals(localtime.toLocalDate().plusDays(1))) {
                                daysDiff = "ahead, tomorrow";
                            } else {
                                daysDiff = "ahead";
                            }
                        }

                        timediff = ConcatHelper.concat(hoursDiff, daysDiff);
                    }

                    localTimeDiff.setText(timediff);
                    areaView.setText(areaZone);
                    areaTime.setText(clocktime);
                    if (activity.showAds) {
                        amPm.setVisibility(View.GONE);
                    } else {
                        amPm.setText(displayAmPm.toLowerCase());
                    }
                }

            // With an empty timezones list, the row is returned as SimpleAdapter bound it.
            return view;
            default:
                // Rows here are filled from selectedZones, the list that TimezoneFilter swaps.
                View v = super.getView(position, convertView, parent);
                if (activity.selectedZones.size() > 0) {
                    areaText = v.findViewById(R.id.area);
                    timezoneText = v.findViewById(R.id.timezone);
                    areaTime = v.findViewById(R.id.area_time);
                    gmtText = v.findViewById(R.id.time_gmt);

                    // This list shows each zone at the current moment, not at selectedCalendar.
                    Calendar testTime = Calendar.getInstance();

                    HashMap hmap = new HashMap();
                    hmap = (HashMap) activity.selectedZones.get(position);
                    area = (String) hmap.get("area");
                    String zoneName = (String) hmap.get("timezone");
                    zoneid = ZoneId.of(zoneName);
                    // ZoneId.of throws for an id it does not recognise, so every stored "timezone"
                    // value must be a valid zone id.
                    String gmt = TimezoneConverterActivity.formatGmtOffset(zoneName);
                    LocalDateTime testtime = LocalDateTime.ofInstant(testTime.toInstant(), zoneid);
                    // The clock pattern comes from the user's preferences, not from the showAds
                    // switch used in mode 0.
                    timeformat = DateTimeFormatter.ofPattern(activity.prefs.getTimeFormat());
                    clocktime = testtime.format(timeformat);
                    areaText.setText(area);
                    timezoneText.setText(zoneName);
                    areaTime.setText(clocktime);
                    gmtText.setText(gmt);
                }
            return v;
        }
    }
}
