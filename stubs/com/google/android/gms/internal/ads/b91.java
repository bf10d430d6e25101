/*
 * Stand-in for the Tink HMAC output-prefix variant.
 */
package com.google.android.gms.internal.ads;

public class b91 {

    public static final b91 e = new b91();
}
