/*
 * Hosts the settings screen. onCreate applies the saved theme and shows a SettingsFragment as the
 * whole content. When the action_bar_root view exists, it inserts the app_bar_main toolbar at the
 * top and makes it the delegate's action bar, then colors the bar with the theme color. The static
 * bindPreferenceSummaryToValue lets preference screens share one SummaryChangeListener and run it
 * once when binding. Up navigation starts MainActivity, carrying any EXPRESSION extra back along
 * with an isBackPressed flag.
 */
package com.ralvanix.datecalculator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import app.listeners.DelegatePreferenceActivity;
import app.listeners.SettingsFragment;
import app.listeners.SummaryChangeListener;

import androidx.appcompat.app.ActionBar;


public class SettingsActivity extends DelegatePreferenceActivity {
    /**
     * One static listener instance is shared by every preference bound through
     * bindPreferenceSummaryToValue.
     */
    public static final SummaryChangeListener preferenceChangeListener = new SummaryChangeListener();
    public PreferenceHelper prefs;
    public ActionBar actionBar;

    /**
     * The current value is read as a string with an empty default, so this suits string-valued
     * preferences; SharedPreferences.getString throws ClassCastException when the key holds
     * another type.
     */
    public static void bindPreferenceSummaryToValue(Preference preference) {
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        preferenceChangeListener.onPreferenceChange(preference,
                PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        prefs = new PreferenceHelper(this);
        // setTheme runs before super.onCreate so the theme is in place before any view is built.
        setTheme(prefs.getThemeStyle());
        super.onCreate(savedInstanceState);

        // Display the fragment as the main content.
        SettingsFragment fragment = new SettingsFragment();
        // Replacing android.R.id.content makes the fragment the root content of the window.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();

        // Setting the Toolbar
        int color = prefs.getThemeColor();

        ViewGroup rootView = findViewById(R.id.action_bar_root);
        if (rootView != null) {
            // attachToRoot is false because the view is added by hand at index 0 on the next line.
            View view = getLayoutInflater().inflate(R.layout.app_bar_main, rootView, false);
            rootView.addView(view, 0); // insert at top
            Toolbar toolbar = findViewById(R.id.toolbar);
            getDelegate().setSupportActionBar(toolbar);
        }
        // If action_bar_root was not found, this is whatever bar the delegate already provides.
        actionBar = getDelegate().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // color is a color resource id from PreferenceHelper, resolved here into a ColorDrawable
        // for the bar background.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(color)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = sharedPrefs.getString("theme", "teal");
    }

    @Override
    public final void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        // The style is applied with force set to true and super is not called, so the resource's
        // attributes override those already in the theme.
        theme.applyStyle(resid, true);
    }

    @Override
    public final boolean isValidFragment(String fragmentName) {
        // Only these two fragment classes may be loaded by name into this activity; any other name
        // is refused.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || SettingsFragment.class.getName().equals(fragmentName);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        Intent intent = getIntent();
        // Up navigation starts a new MainActivity rather than finishing this one.
        Intent upIntent = new Intent(this, MainActivity.class);

        if (id == android.R.id.home) {
            if (intent.hasExtra("EXPRESSION")) {
                upIntent.putExtra("EXPRESSION", intent.getStringExtra("EXPRESSION"));
            }

            // The flag is set on every up navigation, while EXPRESSION is copied only when this
            // activity was started with one.
            upIntent.putExtra("isBackPressed", true);
            startActivity(upIntent);
            return true;
        }
        return false;
    }
}
