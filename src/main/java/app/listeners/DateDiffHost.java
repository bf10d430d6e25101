package app.listeners;

import com.ralvanix.datecalculator.activities.DateDiffActivity;

/**
 * What the date difference screen's picker listeners are given: the screen. ClickListener is the
 * one that passes itself.
 */
public abstract class DateDiffHost {
    public final DateDiffActivity activity;

    protected DateDiffHost(DateDiffActivity activity) {
        this.activity = activity;
    }
}
