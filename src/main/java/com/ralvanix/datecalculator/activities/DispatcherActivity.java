/*
 * Opens a billing connection for the one product id read from resources, then hands off to
 * MainActivity and finishes itself. Connection setup sits in a try block, so a failure there is
 * only logged and the hand-off still runs. Purchase updates reach onPurchasesUpdated, which does
 * nothing with them.
 */
package com.ralvanix.datecalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.billing.BillingConnection;
import app.billing.BillingOptions;
import app.billing.BillingOutcome;
import app.billing.PurchaseListener;
import androidx.appcompat.app.AppCompatActivity;
import app.bridge.MultiHandler;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class DispatcherActivity extends AppCompatActivity implements PurchaseListener {

    public static final int DEFAULT_CODE = 0;
    // Read by MultiHandler's billing callback; nothing writes it.
    public static int counter;

    /**
     * Holds only the prod_id string added in onCreate.
     */
    public final ArrayList<String> skuList = new ArrayList<>();
    public BillingConnection billingClient;
    public String prodId;
    public PreferenceHelper prefsHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefsHelper = new PreferenceHelper(this);

        prodId = getResources().getString(R.string.prod_id);
        String base64PublicKey = getResources().getString(R.string.base64_encoded_public_key);

        skuList.add(prodId);

        try {
            BillingOptions config = new BillingOptions();
            config.pendingOneTime = true;
            config.pendingSubscriptions = false;
            if (!config.pendingOneTime) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            billingClient = new BillingConnection(config, this, this);

            billingClient.startConnection(new MultiHandler(13, this));
        } catch (Exception e) {
            Log.d("DispatcherActivity", e.getMessage());
        }

        // finish() closes this activity, so Back from MainActivity does not come back to this
        // screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    @Override
    public final void onPurchasesUpdated(BillingOutcome billingResult, List purchaseList) {
    }
}
