/*
 * Lets the user buy the remove-ads product through the billing library. onCreate reads the product
 * id from resources, builds a BillingConnection with this activity as the purchase listener, and
 * starts the connection. The library then calls onPurchasesUpdated, which either reacts to the b
 * value of the result or passes each purchase to checkPurchase. checkPurchase stores the purchased
 * flag through PreferenceHelper. For a purchase not yet acknowledged, it also sends the purchase's
 * token to the connection together with a RemoveAdsPurchaseListener.
 */
package com.ralvanix.datecalculator.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.emoji2.text.u_2;

import com.android.billingclient.api.Purchase;
import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import app.listeners.RemoveAdsPurchaseListener;

import androidx.appcompat.app.AppCompatActivity;
import app.bridge.MultiHandler;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingConnection;
import app.billing.BillingOutcome;
import app.billing.BillingOptions;
import app.billing.PurchaseListener;

/**
 * This activity is just to implement the In-App purchases so the user can buy the Remove Ads product
 */
public class RemoveAdsActivity extends AppCompatActivity implements PurchaseListener {
    public Button removeAdButton;
    public BillingConnection billingClient;
    public String productId;
    public PreferenceHelper prefs;
    /**
     * Set here only by the already-owned branch of onPurchasesUpdated; the flag stored through
     * PreferenceHelper is what outlives this activity.
     */
    public boolean isPurchased;
    public final String TAG = RemoveAdsActivity.class.getSimpleName();
    public boolean hasCheckedPurchases;
    /**
     * Holds the single id read from R.string.prod_id in onCreate.
     */
    public final ArrayList<String> productIds = new ArrayList<>();


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        prefs = new PreferenceHelper(this);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String numPref = PreferenceManager.getDefaultSharedPreferences(this).getString("number_format", "Default");
        // The theme must be set before setContentView so the inflated layout picks up its colors.
        setTheme(prefs.getThemeStyle());
        setContentView(R.layout.activity_remove_ads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        removeAdButton = (Button) findViewById(R.id.removeAdBtn);
        productId = getResources().getString(R.string.prod_id);
        productIds.add(productId);

        // Any exception while building or starting the billing connection is logged and swallowed,
        // so the screen is still shown without a working connection.
        try {
            BillingOptions options = new BillingOptions();
            options.pendingOneTime = true;
            options.pendingSubscriptions = false;
            if (!options.pendingOneTime) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            billingClient = new BillingConnection(options, this, /* purchasesUpdatedListener */ this);
            billingClient.startConnection(new MultiHandler(14, this));
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    // Called by the billing library when purchases are updated
    @Override
    public final void onPurchasesUpdated(BillingOutcome billingResult, List purchases) {
        // A null list or a nonzero b goes to this branch; only b equal to 1 or 7 gives the user
        // feedback, and other values pass without any action.
        if (purchases == null || billingResult.b != 0) {
            if (billingResult.b == 1) {
                Toast.makeText(this, getString(R.string.retry_purchase), Toast.LENGTH_SHORT).show();
            } else if (billingResult.b == 7) {
                // With b equal to 7 the product is recorded as purchased without any Purchase
                // object, both in the field and in preferences.
                isPurchased = true;
                prefs.setPurchased(this, true);
                Toast.makeText(this, getString(R.string.you_are_premium), Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onPurchaseUpdated() ITEM_ALREARDY_OWNED, flag isPurchased =" + isPurchased);
            }
        } else {
            // Each purchase is checked on its own; an exception from one is logged and shown as a
            // toast, and the loop moves on to the next.
            for (Purchase purchase : (List<Purchase>) purchases) {
                try {
                    checkPurchase(purchase);
                    Log.d(TAG, "At end of handle purchase, flag isPurchased =" + isPurchased);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Reads the purchase data through optInt, optBoolean and optString on c with defaults. A
     * missing purchaseState therefore counts as 1 and is stored as purchased. A missing
     * acknowledged flag counts as true, so no acknowledgement is sent.
     */
    private void checkPurchase(Purchase purchase) {
        // purchaseState 4 means the purchase is still pending
        if (purchase.c.optInt("purchaseState", 1) == 4) {
            //Purchase is pending for transaction
            prefs.setPurchased(this, false);
        } else {
            prefs.setPurchased(this, true);
        }

        // Acknowledge Purchase if not acknowledged
        if (!purchase.c.optBoolean("acknowledged", true)) {
            // The token key is read first, with purchaseToken as the fallback value.
            String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // The token travels in the o field of a u_2 and goes to billingClient.a along with a
            // listener holding this activity.
            u_2 purchaseTokenParams = new u_2();
            purchaseTokenParams.o = purchaseToken;
            RemoveAdsPurchaseListener acknowledgePurchaseListener = new RemoveAdsPurchaseListener(this);
            billingClient.a(purchaseTokenParams, acknowledgePurchaseListener);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate acts like the back button; any other item is left
        // unhandled by returning false.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

}
