/*
 * Narrows the timezone list to entries whose area name or zone id contains the typed text,
 * ignoring case. performFiltering reads activity.unusedZones and builds a list of matching rows.
 * publishResults stores that list as activity.selectedZones and tells the adapter to redraw.
 * TimezoneAdapter's mode 1 count, items and rows read that field.
 */
package app.listeners;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Implements Filter listener for the timezone list.
 */
public final class TimezoneFilter extends Filter {
    public final TimezoneAdapter adapter;

    public TimezoneFilter(TimezoneAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty constraint shows every unused zone, and selectedZones then refers to the
        // unusedZones list itself rather than a copy.
        if (constraint != null && constraint.length() != 0) {
            int size = adapter.activity.unusedZones.size();
            ArrayList list = new ArrayList();

            String greaterYears;
            for (int years = 0; years < size; ++years) {
                HashMap ye;
                // Match on either the area name or the zone id, case-insensitively
                if (((String) ((HashMap) adapter.activity.unusedZones.get(years)).get("area")).toUpperCase().contains((greaterYears = constraint.toString().toUpperCase()))) {
                    // Each match is a new map holding only the area and timezone keys, not the
                    // original row object.
                    ye = new HashMap();
                    ye.put("area", (String) ((HashMap) adapter.activity.unusedZones.get(years)).get("area"));
                    ye.put("timezone", (String) ((HashMap) adapter.activity.unusedZones.get(years)).get("timezone"));
                    list.add(ye);
                } else if (((String) ((HashMap) adapter.activity.unusedZones.get(years)).get("timezone")).toUpperCase().contains(greaterYears)) {
                    ye = new HashMap();
                    ye.put("area", (String) ((HashMap) adapter.activity.unusedZones.get(years)).get("area"));
                    ye.put("timezone", (String) ((HashMap) adapter.activity.unusedZones.get(years)).get("timezone"));
                    list.add(ye);
                }
            }

            results.count = list.size();
            results.values = list;
        } else {
            results.count = adapter.activity.unusedZones.size();
            results.values = adapter.activity.unusedZones;
        }

        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // The unchecked cast relies on values holding an ArrayList of maps. Android runs
        // publishResults on the UI thread, so the swap and notifyDataSetChanged happen there.
        adapter.activity.selectedZones = (ArrayList<HashMap<String, String>>) results.values;
        adapter.notifyDataSetChanged();
    }
}
