/*
 * Stand-in for Play Billing's Purchase: the purchase's JSON (c), with productId, purchaseToken,
 * purchaseState (4 = pending) and acknowledged.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The ids of the products bought. */
    public List<String> a() {
        return Collections.singletonList(c.optString("productId"));
    }
}
