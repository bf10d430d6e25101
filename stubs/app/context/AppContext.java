/*
 * Stand-in for the Google Mobile Ads service holder.
 */
package app.context;

import app.tasks.TimeFormatter;

public class AppContext {

    public static final AppContext instance = new AppContext();

    public final TimeFormatter formatter = new TimeFormatter();
}
