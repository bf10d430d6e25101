/*
 * Stand-in for the Google Mobile Ads debug-menu holder of its Context.
 */
package app.tasks;

import android.content.Context;

public class ContextHolder {

    public Context context;
}
