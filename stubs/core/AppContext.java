/*
 * Stand-in for the Google Mobile Ads service holder (error reporter and version formatter).
 */
package core;

import text.TimeFormatter;

public class AppContext {

    public static final AppContext instance = new AppContext();

    public final ErrorReporter errorReporter = new ErrorReporter();
    public final TimeFormatter timeFormatter = new TimeFormatter();

    /** Reports no error. */
    public static class ErrorReporter {

        public void recordError(String where, Throwable error) {
        }

        public void logError(String where, Throwable error) {
        }
    }
}
