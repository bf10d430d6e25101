/*
 * Stand-in for the Google Mobile Ads JavaScript session service; it starts no session.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class pu0 {

    public final Map c = new HashMap();

    public static void a(pu0 service, String sessionId) {
    }
}
