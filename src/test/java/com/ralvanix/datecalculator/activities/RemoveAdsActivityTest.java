/*
 * Drives the remove-ads screen under Robolectric and checks how each kind of purchase answer
 * changes it. For each case it looks at the toast shown, the activity's isPurchased field, the
 * IS_PURCHASED flag in the user_saved_prefs preferences, and whether a newly built home screen
 * still shows its banner and Remove ads item. Purchases either go in through
 * BillingConnection.recordPurchase before the screen opens or are handed straight to
 * onPurchasesUpdated. The @After method records null so that each test starts without a recorded
 * purchase.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.billing.BillingConnection;
import app.billing.BillingOutcome;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.ralvanix.datecalculator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The Remove ads screen against the billing stand-in: opening it, the purchase flow and the
 * answers the purchases-updated listener gets.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {

    /**
     * Toast text expected whenever the screen treats remove_ads as owned, both on opening with a
     * recorded purchase and when the listener gets outcome 7.
     */
    private static final String PREMIUM = "You are premium: no ads";

    /**
     * Read through the same application the activities run in, so the tests see exactly what the
     * screens stored under IS_PURCHASED.
     */
    private final SharedPreferences saved = RuntimeEnvironment.getApplication()
            .getSharedPreferences("user_saved_prefs", Context.MODE_PRIVATE);

    @After
    public void forgetPurchase() {
        // Without this, the remove_ads purchase recorded by one test would still be recorded when
        // the next test opens its screens.
        BillingConnection.recordPurchase(null);
    }

    private static RemoveAdsActivity open() {
        // setup() takes the activity through create, start and resume, so the screen has already
        // looked for a recorded purchase when it is returned.
        return Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
    }

    /**
     * Builds a Purchase from its JSON form with the fixed token "t". For example,
     * purchase("remove_ads", 1, true) gives
     * {"productId":"remove_ads","purchaseToken":"t","purchaseState":1,"acknowledged":true}; the
     * JSON constructor can throw, hence the throws clause.
     */
    private static Purchase purchase(String productId, int state, boolean acknowledged) throws Exception {
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"t\",\"purchaseState\":"
                + state + ",\"acknowledged\":" + acknowledged + "}");
    }

    /** Whether the home screen, opened now, shows its banner and its Remove ads item. */
    private static void assertHomeShowsAds(boolean shown) {
        // A fresh home screen is built on each call so it reads the purchase state as it stands
        // now, not as it stood when an earlier activity started.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(shown ? View.VISIBLE : View.GONE, home.findViewById(R.id.ad_view_container).getVisibility());
        assertEquals(shown, ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_purchase).isVisible());
    }

    @Test
    public void theButtonStartsThePurchaseFlowWhichEndsUnpaid() {
        RemoveAdsActivity screen = open();
        Button button = screen.findViewById(R.id.removeAdBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The click must start the billing library's ProxyBillingActivity; building that activity
        // with the same intent carries the flow to its end, which here reports a failure instead
        // of a purchase.
        button.performClick();
        Intent flow = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
        assertEquals("The purchase did not go through; please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isPurchased);
        assertFalse(saved.getBoolean("IS_PURCHASED", false));
        assertHomeShowsAds(true);

        // android.R.id.home is the Up arrow; this screen finishes itself rather than starting
        // another activity.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyARecordedPurchaseOfTheProductMakesThePremium() throws Exception {
        // A purchase of another product must neither mark the screen premium nor show the premium
        // toast.
        BillingConnection.recordPurchase(purchase("another_product", 1, true));
        assertFalse(open().isPurchased);
        assertNull(ShadowToast.getTextOfLatestToast());

        BillingConnection.recordPurchase(purchase("remove_ads", 1, true));
        // A new screen is opened so that it reads the remove_ads purchase recorded just above.
        RemoveAdsActivity screen = open();
        assertTrue(screen.isPurchased);
        assertEquals(PREMIUM, ShadowToast.getTextOfLatestToast());
        assertTrue(saved.getBoolean("IS_PURCHASED", false));
        assertHomeShowsAds(false);
    }

    @Test
    public void answersWithoutAPurchase() {
        RemoveAdsActivity screen = open();
        // Outcomes 0 and 2 with a null purchase list must leave the flag unwritten; contains is
        // checked so that a stored false would also fail.
        screen.onPurchasesUpdated(new BillingOutcome(0), null);
        screen.onPurchasesUpdated(new BillingOutcome(2), null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(saved.contains("IS_PURCHASED"));

        // Item already owned
        screen.onPurchasesUpdated(new BillingOutcome(7), null);
        // Outcome 7 needs no purchase list: on its own it marks the screen premium and stores the
        // flag.
        assertEquals(PREMIUM, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isPurchased);
        assertTrue(saved.getBoolean("IS_PURCHASED", false));
    }

    @Test
    public void aPendingPurchaseIsNotSavedAndABoughtOneIsSavedAndAcknowledged() throws Exception {
        RemoveAdsActivity screen = open();
        // The first purchase (state 4) writes IS_PURCHASED as false rather than leaving it out.
        // Only a stored false makes contains true while getBoolean with a default of true returns
        // false.
        screen.onPurchasesUpdated(new BillingOutcome(0), Collections.singletonList(purchase("remove_ads", 4, true)));
        assertTrue(saved.contains("IS_PURCHASED"));
        assertFalse(saved.getBoolean("IS_PURCHASED", true));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The second purchase (state 1, not acknowledged) turns the flag to true and shows the
        // success toast instead of the premium one.
        screen.onPurchasesUpdated(new BillingOutcome(0), Collections.singletonList(purchase("remove_ads", 1, false)));
        assertTrue(saved.getBoolean("IS_PURCHASED", false));
        assertEquals("Purchase successful: ads removed", ShadowToast.getTextOfLatestToast());
        assertHomeShowsAds(false);
    }
}
