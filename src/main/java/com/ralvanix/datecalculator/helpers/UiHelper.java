/*
 * Bundles UI helpers tied to one Context: banner ads, clipboard copying, text sharing and screen
 * measurement. showAds uses the purchase flag and PreferenceHelper.hasValidReward to decide
 * whether to load a banner or hide its container. getAdSize derives an adaptive banner size from
 * the screen width and height in dp. The ad paths cast the context to Activity, so they need an
 * Activity context.
 */
package com.ralvanix.datecalculator.helpers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import ads.AdBannerView;
import ads.BannerSize;
import ads.ConfirmDeleteAllListener;
import ads.RequestBuilder;

import com.google.android.gms.internal.ads.zw0;

import adutil.AddSubHolder;

public final class UiHelper {

    /**
     * Captured once at construction; copyToClipboard compares it with "MainActivity" to pick its
     * toast text.
     */
    public final String className;
    public final Context context;
    /**
     * Bound to the same context; supplies the reward check that can suppress ads.
     */
    public final PreferenceHelper preferenceHelper;

    public UiHelper(Context context) {
        this.context = context;
        this.preferenceHelper = new PreferenceHelper(context);

        // Reads the "number_format" preference, defaulting to "Default"; the value is not kept
        PreferenceManager.getDefaultSharedPreferences(context).getString("number_format", "Default");

        // Get the simple name of the class that initiated this UiHelper instance
        this.className = context.getClass().getSimpleName();
    }

    /**
     * Fills the metrics object from the activity's default display before reading it, and returns
     * the width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        activity.getSystemService(Context.WINDOW_SERVICE);
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Only the "not purchased, no valid reward" path loads a banner and returns early, leaving the
     * container visible. Both other paths fall through and hide the container. Any exception is
     * only logged, so the views keep whatever state they had reached.
     */
    public final void showAds(AdBannerView adBannerView, FrameLayout relativeLayout, boolean isPurchased) {

        try {
            if (isPurchased) {
                Log.d("UIHelper","Premium: No ads");
            } else {
                // hasValidReward also deletes the stored reward time once the reward period has
                // passed, so this call can change preferences.
                if (!preferenceHelper.hasValidReward()) {
                    Log.d("UIHelper","Showing ads");
                    adBannerView.setVisibility(View.VISIBLE);
                    RequestBuilder adRequest = new RequestBuilder();
                    ConfirmDeleteAllListener google = new ConfirmDeleteAllListener(adRequest);
                    // A context that is not an Activity throws ClassCastException here. The catch
                    // below only logs it, so no ad loads and the container stays as it was.
                    BannerSize adSize = getAdSize((Activity)context);
                    adBannerView.setAdSize(adSize);
                    adBannerView.load(google);
                    Log.d("UIHelper", "w: " + adSize.width);
                    return;
                } else {
                    Log.d("UIHelper", "Rewarded 1000 minutes");
                }
            }
            // No ads: hide the ad container
            relativeLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            Log.d("UiHelper", ex.getMessage());
        }
    }

    public final void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipboardData = ClipData.newPlainText("Copied Text", text);
        clipboardManager.setPrimaryClip(clipboardData);

        // A MainActivity context copies an expression; every other screen copies a result.
        String copy = className.equals("MainActivity") ? "Expression copied" : "Result copied";
        Toast.makeText(context, copy, Toast.LENGTH_SHORT).show();
    }

    /**
     * Worked example: 1080 px at density 2.625 gives w = 411 dp. A height of 2340 px gives 891 dp,
     * so the cap is min(90, round(0.15 × 891) = 134) = 90. Since w ≤ 432, the ideal height is
     * round(50 × 411 / 320) = 64, and the final size is 411 × 64.
     */
    public final BannerSize getAdSize(Activity activity) {
        // Determine the screen width (to use for the ad width)
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int w = (int) (widthPixels / density);

        BannerSize BANNER = BannerSize.BANNER;
        zw0 util = AddSubHolder.util;

        // Screen height in dp, or -1 if it cannot be read
        Resources resources;
        DisplayMetrics displayMetrics;
        int maxAdHeight;
        // Prefers the application context's resources and needs resources, metrics and
        // configuration to be present. Otherwise the height is unknown and marked -1.
        if (context != null
                && (resources = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
                .getResources()) != null
                && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            maxAdHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            maxAdHeight = -1;
        }

        BannerSize adSize;
        if (maxAdHeight != -1) {
            float screenPercentage = 0.15f;
            int maxHeight = 90;
            // The cap is the smaller of 90 dp and 15% of the screen height, rounded.
            int finalMaxAdHeight = Math.min(maxHeight, Math.round(screenPercentage * maxAdHeight));
            int idealAdHeight;
            int half = 50;
            // The bands scale the 728×90 shape above 655 dp, use 81 dp for 633–655, scale 468×60
            // for 527–632, use 68 dp for 433–526, and scale 320×50 below that.
            if (w > 655) {
                float heightRatio = w / 728f;
                idealAdHeight = Math.round(90f * heightRatio);
            } else if (w > 632) {
                idealAdHeight = 81;
            } else if (w > 526) {
                float heightRatio = w / 468f;
                idealAdHeight = Math.round(60f * heightRatio);
            } else if (w > 432) {
                idealAdHeight = 68;
            } else {
                float heightRatio = w / 320f;
                idealAdHeight = Math.round(50f * heightRatio);
            }

            // Clamps the ideal height to the cap with a 50 dp floor. On a 300 dp tall screen the
            // cap is 45, yet the result is still 50.
            int actualAdHeight = Math.max(Math.min(idealAdHeight, finalMaxAdHeight), half);
            adSize = new BannerSize(w, actualAdHeight);
        } else {
            // An unknown screen height yields the INVALID size, which is still flagged adaptive
            // below.
            adSize = BannerSize.INVALID;
        }
        adSize.adaptive = true;

        // Return the ad size object
        return adSize;
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser titled "Share result using" and starts it
     * from the stored context.
     */
    public final void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share result using");
        context.startActivity(shareIntent);
    }
}
