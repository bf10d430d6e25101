/*
 * Confirms a delete chosen from a long-press dialog. The item at the stored position is removed
 * from the activity's list, the list is saved to preferences under a per-screen key, and the
 * adapter is told to redraw. The activity is reached through the ItemLongClickListener that built
 * this object, so listener must be one.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.ralvanix.datecalculator.activities.CountdownActivity;
import com.ralvanix.datecalculator.activities.TimezoneConverterActivity;

public final class DeleteItemClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AdapterView.OnItemLongClickListener listener;
    /**
     * Index captured when the long press happened; removal is by index, so the list must not have
     * shifted since the dialog opened.
     */
    public final int position;

    public DeleteItemClickListener(final AdapterView.OnItemLongClickListener listener, final int position, final int mode) {
        this.mode = mode;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 edits countdown events under COUNT_DOWN_LIST; any other mode edits timezones
        // under TIMEZONE_CONVERT_LIST.
        switch (mode) {
            case 0:
                final ItemLongClickListener longClickListener = (ItemLongClickListener) listener;
                final CountdownActivity countdownActivity = (CountdownActivity) longClickListener.activity;
                countdownActivity.countdownEvents.remove(position);
                countdownActivity.settingsHelper.saveArrayListFromActivity(longClickListener.activity, countdownActivity.countdownEvents, "COUNT_DOWN_LIST");
                countdownActivity.eventAdapter.notifyDataSetChanged();
                break;
            default:
                final ItemLongClickListener longClickListener2 = (ItemLongClickListener) listener;
                final TimezoneConverterActivity timezoneConverterActivity = (TimezoneConverterActivity) longClickListener2.activity;
                timezoneConverterActivity.timezones.remove(position);
                timezoneConverterActivity.prefs.saveArrayListFromActivity(longClickListener2.activity, timezoneConverterActivity.timezones, "TIMEZONE_CONVERT_LIST");
                timezoneConverterActivity.adapter.notifyDataSetChanged();
        }
    }
}
