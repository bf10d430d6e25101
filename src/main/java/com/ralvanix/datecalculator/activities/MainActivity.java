/*
 * Home screen: it applies the saved color theme, wires a set of cards that each open one
 * calculator screen, and adds a banner ad that is shown according to the purchase flag. One click
 * handler serves all the cards by switching on the view id. The options menu shares a text about
 * the app, opens RemoveAdsActivity or SettingsActivity, and hides the remove-ads item once a
 * purchase is recorded. The theme is applied before the layout is inflated, so the views pick up
 * its style.
 */
package com.ralvanix.datecalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ads.AdBannerView;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag for the log line written when sharing fails.
     */
    public final String logTag = "MainActivity";
    public PreferenceHelper prefs;
    public CardView dateDiffCard, addSubDateCard, countdownCard, workingDaysCard, addSubWorkingDaysCard,
            timeCard, timeUnitConvertCard, timezoneConvertCard, dateInfoCard, stopwatchCard, dueDateCard;
    /**
     * Clickable like the cards, and opens the same screen as age_cv.
     */
    public LinearLayout ageLayout;
    public AdBannerView adView;
    public UiHelper adHelper;
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new PreferenceHelper(this);
        adHelper = new UiHelper(this);

        String themeStringArray = prefs.getTheme();

        int theme;
        // Any name not listed falls to the Indigo style, and "Teal" maps to the base AppThemeMain.
        // A null name would throw NullPointerException from the string switch.
        switch (themeStringArray) {
            case "Red":
                theme = R.style.AppThemeRedMain;
                break;
            case "Grey":
                theme = R.style.AppThemeGreyMain;
                break;
            case "Teal":
                theme = R.style.AppThemeMain;
                break;
            case "Cyan":
                theme = R.style.AppThemeCyanMain;
                break;
            case "Dark":
                theme = R.style.AppThemeDarkMain;
                break;
            case "Blue":
                theme = R.style.AppThemeBlueMain;
                break;
            case "Bermuda":
                theme = R.style.AppThemeBermudaMain;
                break;
            default:
                theme = R.style.AppThemeIndigoMain;
                break;
        }
        // Must run before setContentView, or the layout inflates with the manifest theme.
        setTheme(theme);
        setContentView(R.layout.activity_main);

        getResources().getColor(prefs.getThemeColor());

        themeStringArray = prefs.getTheme();

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Makes the toolbar the action bar, so the menu from onCreateOptionsMenu appears in it.
        getDelegate().setSupportActionBar(toolbar);

        CardView ageCardView = findViewById(R.id.age_cv);
        ageLayout = findViewById(R.id.age_ly);
        dateDiffCard = findViewById(R.id.date_diff_cv);
        addSubDateCard = findViewById(R.id.add_sub_date_cv);
        countdownCard = findViewById(R.id.countdown_cv);
        workingDaysCard = findViewById(R.id.working_days_cv);
        addSubWorkingDaysCard = findViewById(R.id.add_sub_working_days_cv);
        timeCard = findViewById(R.id.time_card_cv);
        timezoneConvertCard = findViewById(R.id.timezone_convert_cv);
        timeUnitConvertCard = findViewById(R.id.time_unit_convert_cv);
        dueDateCard = findViewById(R.id.due_date_cv);
        dateInfoCard = findViewById(R.id.date_info_cv);
        stopwatchCard = findViewById(R.id.stopwatch_cv);

        // This activity is the listener for every card, and onClick tells them apart by id.
        ageCardView.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        dateDiffCard.setOnClickListener(this);
        addSubDateCard.setOnClickListener(this);
        countdownCard.setOnClickListener(this);
        workingDaysCard.setOnClickListener(this);
        addSubWorkingDaysCard.setOnClickListener(this);
        timeCard.setOnClickListener(this);
        timezoneConvertCard.setOnClickListener(this);
        timeUnitConvertCard.setOnClickListener(this);
        dateInfoCard.setOnClickListener(this);
        dueDateCard.setOnClickListener(this);
        stopwatchCard.setOnClickListener(this);

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.main_ad_id));
        adContainer.addView(adView);
        // The banner's display is decided from prefs.isPurchased() at creation time.
        adHelper.showAds(adView, adContainer, prefs.isPurchased());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Both age views fall through to AgeActivity. An id with no case returns without starting
        // anything.
        switch (v.getId()) {
            case R.id.age_ly:
            case R.id.age_cv:
                intent = new Intent(this, AgeActivity.class);
                break;
            case R.id.date_diff_cv:
                intent = new Intent(this, DateDiffActivity.class);
                break;
            case R.id.add_sub_date_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.AddSubDateActivity.class);
                break;
            case R.id.countdown_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.CountdownActivity.class);
                break;
            case R.id.working_days_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.WorkingDaysActivity.class);
                break;
            case R.id.add_sub_working_days_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity.class);
                break;
            case R.id.time_card_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.TimeCardActivity.class);
                break;
            case R.id.timezone_convert_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.TimezoneConverterActivity.class);
                break;
            case R.id.time_unit_convert_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.UnitConverterActivity.class);
                break;
            case R.id.date_info_cv:
                intent = new Intent(this, DateInfoActivity.class);
                break;
            case R.id.due_date_cv:
                intent = new Intent(this, com.ralvanix.datecalculator.activities.DueDateActivity.class);
                break;
            case R.id.stopwatch_cv:
                intent = new Intent(this, StopwatchActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;

        switch (item.getItemId()) {
            case R.id.action_share:
                // Builds an ACTION_SEND text/plain intent with the app name as subject and lets
                // the user pick a target. Any exception is logged under logTag instead of
                // crashing.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, this.getResources().getString(R.string.pref_share_app_message) +
                            "https://play.google.com/store/apps/details?id=com.ralvanix.datecalculator" + "\n\n");
                    startActivity(Intent.createChooser(share, "choose one"));

                } catch (Exception e) {
                    Log.d(logTag, e.getLocalizedMessage());
                }
                break;
            case R.id.action_purchase:
                intent = new Intent(this, RemoveAdsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_settings:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }

        // Returns false in every case. The selected action has already been started by then.
        return false;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem itemRemoveAds = menu.findItem(R.id.action_purchase);
        // The item is hidden whenever the menu is prepared while a purchase is recorded. This code
        // never makes it visible again.
        if (prefs.isPurchased()) {
            itemRemoveAds.setVisible(false);
        }
        return true;
    }
}
