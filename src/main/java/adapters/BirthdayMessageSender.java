/*
 * Fills the rows of a saved list from strings split on "#", choosing the layout by the type of the
 * hosting activity. An AgeActivity shows a name and a date, a TimeCardActivity shows a title and
 * total hours, and any other host shows a holiday's name and date. The list passed in is kept, not
 * copied, so changes the caller makes to it appear once the adapter is refreshed. Birthday and
 * time-card rows wire their share button to a click listener that carries the row's fields.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.clicks.ActionClickListener;
import app.listeners.ButtonClickListener;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.AgeActivity;
import com.ralvanix.datecalculator.activities.TimeCardActivity;
import com.ralvanix.datecalculator.helpers.UiHelper;

import java.util.ArrayList;

/**
 * Adapter of the saved lists: birthdays ("name#date"), time cards ("title#hours#overtime#pay")
 * and holidays ("millis#date#name"). Birthday and time-card rows have a share button.
 */
public final class BirthdayMessageSender extends BaseAdapter {

    public final Activity context;
    public final UiHelper sender;
    public final ArrayList<String> items;

    /**
     * The raw list is read back as strings, so every element must be a String or getView fails on
     * its cast.
     */
    public BirthdayMessageSender(Activity context, ArrayList items) {
        this.context = context;
        this.sender = new UiHelper(context);
        this.items = items;
    }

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
        // Ids are row positions, so they change whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        // Each host's entries must have enough fields (2 for birthdays, 4 for time cards, 3 for
        // holidays), or the index reads below throw.
        String[] parts = items.get(position).split("#");
        TextView title = row.findViewById(R.id.rowTitle);
        TextView detail = row.findViewById(R.id.rowDetail);
        View share = row.findViewById(R.id.rowShare);
        // The button is made visible before the branch, so only the holiday branch hides it.
        share.setVisibility(View.VISIBLE);
        if (context instanceof AgeActivity) {
            title.setText(parts[0]);
            detail.setText(parts[1]);
            share.setOnClickListener(new ActionClickListener(this, 11, parts[0]));
        } else if (context instanceof TimeCardActivity) {
            title.setText(parts[0]);
            detail.setText(context.getString(R.string.total_hours) + ": " + parts[1]);
            share.setOnClickListener(new ButtonClickListener(this, parts[0], parts[1], parts[2], parts[3], 3));
        } else {
            // Holiday entries are "millis#date#name", so the name is field 2 and the date is field
            // 1; the millis field is not shown.
            title.setText(parts[2]);
            detail.setText(parts[1]);
            share.setVisibility(View.GONE);
        }
        return row;
    }
}
