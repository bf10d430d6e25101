/*
 * Stand-in for a WorkManager constraint tracker.
 */
package app.date;

import android.content.Context;

import tasks.TaskExecutor;

public class AppStatusTracker {

    public AppStatusTracker(Context context, TaskExecutor executor) {
    }
}
