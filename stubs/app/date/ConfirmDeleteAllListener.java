/*
 * Stand-in for a WorkManager constraint tracker.
 */
package app.date;

import android.content.Context;

import tasks.TaskExecutor;

public class ConfirmDeleteAllListener {

    public ConfirmDeleteAllListener(Context context, TaskExecutor executor) {
    }
}
