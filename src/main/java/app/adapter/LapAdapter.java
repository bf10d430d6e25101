package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.LapItem;

import com.ralvanix.datecalculator.R;

import java.util.ArrayList;

/**
 * List adapter of the stopwatch laps: one row per lap with its label, lap time and total time.
 * StopwatchFragment sets the activity and the list, and the buttons add to the list.
 */
public final class LapAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.lap_row, parent, false);
        LapItem lap = (LapItem) items.get(position);
        ((TextView) row.findViewById(R.id.lap_label)).setText(lap.label);
        ((TextView) row.findViewById(R.id.lap_time)).setText(lap.lapTime);
        ((TextView) row.findViewById(R.id.lap_total_time)).setText(lap.totalTime);
        return row;
    }
}
