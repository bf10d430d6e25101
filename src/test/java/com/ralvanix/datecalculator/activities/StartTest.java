/*
 * Starts the program through the launcher intent the package manager resolves from the manifest
 * and follows the dispatcher activity's hand-off to the home screen. It then checks the home
 * screen's tiles, its toolbar menu and how a recorded purchase changes it. launch() asserts each
 * step of that hand-off and returns a fully set-up MainActivity. comesUp() builds each target
 * screen with the intent the home screen produced and fails if any log entry written during
 * start-up carries an exception. A purchase can be recorded through BillingConnection before
 * launch, and the @After method records null so that a paid state does not carry into the next
 * test.
 */
package com.ralvanix.datecalculator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.billing.BillingConnection;

import com.android.billingclient.api.Purchase;
import com.ralvanix.datecalculator.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The program's start as Android starts it, the home screen's tiles and its menu. Run alone, it
 * prints what the home screen shows: mvn -q test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetPurchase() {
        // Without this, the remove_ads purchase recorded in
        // aRecordedPurchaseHidesRemoveAdsAndTheBanner would still be recorded for whichever test
        // runs next.
        BillingConnection.recordPurchase(null);
    }

    /** Launches the app with the manifest's MAIN/LAUNCHER intent and returns the home screen. */
    private MainActivity launch() {
        // Resolving the manifest's launcher entry makes the test fail if the launcher activity
        // changes.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(DispatcherActivity.class.getName(), launcher.getComponent().getClassName());
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class, launcher).setup().get();
        // The dispatcher only forwards: it must already be finishing, and its next started
        // activity must be the home screen.
        assertTrue(dispatcher.isFinishing());
        Intent home = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home screen is built with the exact intent the dispatcher sent, so any extras the
        // dispatcher added reach MainActivity.
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    @Test
    public void launchOpensTheHomeScreen() {
        MainActivity home = launch();
        // The billing stand-in found no purchase, so the flag is refreshed to unpaid
        assertTrue(context.getSharedPreferences("user_saved_prefs", Context.MODE_PRIVATE).contains("IS_PURCHASED"));
        // The flag is stored as false, not merely absent; the home screen's prefs read it as
        // unpaid, so the banner container stays VISIBLE.
        assertFalse(home.prefs.isPurchased());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_view_container).getVisibility());
        // This output is for reading when the test runs alone; nothing is asserted on it.
        System.out.println("The home screen shows: " + home.getSupportActionBar().getTitle());
        for (View card : new View[]{home.ageLayout, home.dateDiffCard, home.addSubDateCard, home.countdownCard,
                home.workingDaysCard, home.addSubWorkingDaysCard, home.timeCard, home.timezoneConvertCard,
                home.timeUnitConvertCard, home.dateInfoCard, home.dueDateCard, home.stopwatchCard}) {
            // Each tile's text is gathered by texts(), which joins the text of every TextView
            // inside the tile.
            System.out.println("  tile: " + texts(card));
        }
    }

    @Test
    public void everyTileOpensItsScreen() {
        MainActivity home = launch();
        // LinkedHashMap keeps insertion order, so tiles are clicked in the order listed and a
        // failure points to the first tile that breaks.
        Map<View, Class<? extends Activity>> tiles = new LinkedHashMap<>();
        tiles.put(home.ageLayout, AgeActivity.class);
        tiles.put(home.dateDiffCard, DateDiffActivity.class);
        tiles.put(home.addSubDateCard, AddSubDateActivity.class);
        tiles.put(home.countdownCard, CountdownActivity.class);
        tiles.put(home.workingDaysCard, WorkingDaysActivity.class);
        tiles.put(home.addSubWorkingDaysCard, AddSubWorkingDaysActivity.class);
        tiles.put(home.timeCard, TimeCardActivity.class);
        tiles.put(home.timezoneConvertCard, TimezoneConverterActivity.class);
        tiles.put(home.timeUnitConvertCard, UnitConverterActivity.class);
        tiles.put(home.dateInfoCard, DateInfoActivity.class);
        tiles.put(home.dueDateCard, DueDateActivity.class);
        tiles.put(home.stopwatchCard, StopwatchActivity.class);
        for (Map.Entry<View, Class<? extends Activity>> tile : tiles.entrySet()) {
            tile.getKey().performClick();
            // getNextStartedActivity consumes the intent it returns, so each pass reads only the
            // activity started by this click.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(tile.getValue().getName(), intent.getComponent().getClassName());
            // The target screen is also built with that intent, to show that it starts without
            // logging an exception.
            comesUp(tile.getValue(), intent);
        }
    }

    @Test
    public void menuSharesTheAppAndOpensRemoveAdsAndSettings() {
        MainActivity home = launch();
        shadowOf(home).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the package id is checked in the share text, not the whole message.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.ralvanix.datecalculator"));

        shadowOf(home).clickMenuItem(R.id.action_purchase);
        Intent removeAds = shadowOf(home).getNextStartedActivity();
        assertEquals(RemoveAdsActivity.class.getName(), removeAds.getComponent().getClassName());
        comesUp(RemoveAdsActivity.class, removeAds);

        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        comesUp(SettingsActivity.class, settings);
    }

    @Test
    public void aRecordedPurchaseHidesRemoveAdsAndTheBanner() throws Exception {
        MainActivity unpaid = launch();
        // The first launch, with nothing recorded, shows the Remove ads item.
        assertTrue(menu(unpaid).findItem(R.id.action_purchase).isVisible());

        // The purchase is recorded before the second launch, so the dispatcher and home screen
        // built next both see it; the first home screen is not checked again.
        BillingConnection.recordPurchase(new Purchase(
                "{\"productId\":\"remove_ads\",\"purchaseToken\":\"t\",\"purchaseState\":1,\"acknowledged\":true}"));
        MainActivity paid = launch();
        assertTrue(paid.prefs.isPurchased());
        assertFalse(menu(paid).findItem(R.id.action_purchase).isVisible());
        assertEquals(View.GONE, paid.findViewById(R.id.ad_view_container).getVisibility());
    }

    /** The menu of the home screen's toolbar, created and prepared by the activity. */
    private static Menu menu(MainActivity home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
    }

    /** The screen is created, started and resumed with its layout, and logs no exception. */
    private static void comesUp(Class<? extends Activity> screen, Intent intent) {
        // Clearing first limits the check to entries logged while this screen starts.
        ShadowLog.clear();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        assertNotNull(controller.get().findViewById(android.R.id.content));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any log entry with a throwable attached fails the test, even if the screen caught
            // the exception and carried on; the failure names the screen and the message.
            assertTrue(screen.getSimpleName() + " logged " + item.msg, item.throwable == null);
        }
        // The screen is torn down so anything it scheduled does not run during the next tile's
        // check.
        controller.pause().stop().destroy();
    }

    /**
     * Depth-first walk: a TextView gives its own text, a ViewGroup joins its children's non-empty
     * texts with single spaces, and any other view gives the empty string. For example, a card
     * holding an image and TextViews "A" and "B" yields "A B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = texts(group.getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? " " : "").append(child);
                }
            }
        }
        return text.toString();
    }
}
