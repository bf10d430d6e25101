/*
 * Stand-in for the Tink HMAC hash type.
 */
package com.google.android.gms.internal.ads;

public class a91 {

    public static final a91 b = new a91();
    public static final a91 c = new a91();
    public static final a91 d = new a91();
    public static final a91 e = new a91();
    public static final a91 f = new a91();
}
