/*
 * Stand-in for Play Billing's ProxyBillingActivity, which would show Google Play's purchase sheet.
 * It shows nothing and ends the flow unpaid: the purchases-updated listener of the client that
 * launched the flow gets the user-canceled answer, and the screen finishes.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import app.billing.BillingConnection;
import app.billing.BillingOutcomes;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingConnection client = BillingConnection.flowInProgress;
        BillingConnection.flowInProgress = null;
        if (client != null) {
            client.notifyResult(BillingOutcomes.userCanceled);
        }
        finish();
    }
}
