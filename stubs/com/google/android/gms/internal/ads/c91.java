/*
 * Stand-in for the Tink HMAC parameters.
 */
package com.google.android.gms.internal.ads;

public class c91 {

    public c91(Integer keySize, Integer tagSize, b91 variant, a91 hashType) {
    }
}
