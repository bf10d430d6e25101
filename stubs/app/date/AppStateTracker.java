/*
 * Stand-in for a WorkManager constraint tracker.
 */
package app.date;

import android.content.Context;

import tasks.TaskExecutor;

public class AppStateTracker {

    public AppStateTracker(Context context, TaskExecutor executor) {
    }
}
