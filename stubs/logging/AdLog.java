/*
 * Stand-in for the Google Mobile Ads log; it logs nothing.
 */
package logging;

public class AdLog {

    public static void logError(String message, Throwable error) {
    }

    public static void logMessage(String message) {
    }

    public static void logWarning(String message) {
    }
}
