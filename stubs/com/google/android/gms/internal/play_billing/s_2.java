/*
 * Stand-in for Play Billing's logging and bundle-reading helper: the response code and debug
 * message of a Google Play answer, and warnings to the log.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class s_2 {

    private s_2() {
    }

    /** The answer's response code; no answer is an error (6). */
    public static int a(String tag, Bundle answer) {
        return answer == null ? 6 : answer.getInt("RESPONSE_CODE");
    }

    public static String c(String tag, Bundle answer) {
        return answer == null ? "" : answer.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
