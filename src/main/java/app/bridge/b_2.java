/*
 * On each click of the + button, builds a dialog of every available zone id not yet saved, ordered
 * by id, with a search box that filters the rows through the adapter. Picking a row appends that
 * zone to the screen's saved list, re-sorts the list, stores it under "TIMEZONE_CONVERT_LIST" and
 * refreshes the screen's list. onItemClick uses the dialog that onClick creates, so it works only
 * after a click has shown the dialog.
 */
package app.bridge;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.TimezoneConverterActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import app.listeners.DialogDismissListener;
import app.listeners.FilterTextWatcher;
import app.listeners.TimezoneAdapter;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * The + button of the time zone converter (kind 4): a dialog lists the zones not saved yet,
 * searchable by area or zone id; tapping one adds it to the saved list.
 */
public final class b_2 implements View.OnClickListener, AdapterView.OnItemClickListener {
    public final int kind;
    public final TimezoneConverterActivity activity;
    public AlertDialog dialog;

    public b_2(int kind, TimezoneConverterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The list is rebuilt on every click, so zones saved since the last opening are left out.
        ArrayList<Object> saved = new ArrayList<>();
        for (Object zone : activity.timezones) {
            saved.add(((Map) zone).get("timezone"));
        }
        // Each zone is {area, timezone}; the area is the id's last part, e.g. "New York".
        activity.unusedZones.clear();
        // The TreeSet sorts the ids. An id without a slash, such as "UTC", gives lastIndexOf -1
        // and keeps its whole text as the area.
        for (String id : new TreeSet<>(ZoneId.getAvailableZoneIds())) {
            if (!saved.contains(id)) {
                HashMap<String, String> zone = new HashMap<>();
                zone.put("area", id.substring(id.lastIndexOf('/') + 1).replace('_', ' '));
                zone.put("timezone", id);
                activity.unusedZones.add(zone);
            }
        }
        // selectedZones starts as the same list object as unusedZones, and onItemClick reads
        // selectedZones by row position.
        activity.selectedZones = activity.unusedZones;

        View view = View.inflate(activity, R.layout.layout_add_timezone, null);
        TimezoneAdapter adapter = new TimezoneAdapter(activity, activity, activity.unusedZones,
                R.layout.timezone_listview_row, new String[]{"area", "timezone"},
                new int[]{R.id.area, R.id.timezone}, 1);
        ListView listView = view.findViewById(R.id.timezone_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(new FilterTextWatcher(adapter));

        dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(activity.prefs.createTitleView(activity.getString(R.string.add_timezone)))
                .setView(view)
                .create();
        view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 0));
        dialog.show();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The picked map itself is added to the saved list, and applySavedSort orders the list
        // before it is stored.
        activity.timezones.add(activity.selectedZones.get(position));
        activity.applySavedSort();
        PreferenceHelper.saveArrayListFromActivity(activity, activity.timezones, "TIMEZONE_CONVERT_LIST");
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
