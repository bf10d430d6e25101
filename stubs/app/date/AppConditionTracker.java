/*
 * Stand-in for a WorkManager constraint tracker.
 */
package app.date;

import android.content.Context;

import tasks.TaskExecutor;

public class AppConditionTracker {

    public AppConditionTracker(Context context, TaskExecutor executor) {
    }
}
