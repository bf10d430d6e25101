/*
 * Lists saved time zones and lets the user sort or clear them. onCreate loads the list stored
 * under TIMEZONE_CONVERT_LIST, binds it to a TimezoneAdapter in setupListView, re-applies any
 * saved sort and wires the add button. It then sets up a banner ad whose display depends on the
 * purchase flag. The adapter and the timezones field share one ArrayList, so sorting it in place
 * and calling notifyDataSetChanged refreshes the rows. The options menu stores the chosen sort
 * order in preferences and opens a confirmation dialog for deleting every zone.
 */
package com.ralvanix.datecalculator.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import ads.AdBannerView;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.ralvanix.datecalculator.helpers.UiHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.listeners.DialogConfirmListener;
import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.listeners.TimezoneAdapter;

import app.date.DateHelper;

import app.bridge.b_2;
import androidx.appcompat.app.AppCompatActivity;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import s.g_2;

public class TimezoneConverterActivity extends AppCompatActivity {
    /**
     * Passed as the last argument of the TimezoneAdapter constructor in setupListView.
     */
    public static final int DEFAULT_INDEX = 0;
    public final String TAG = TimezoneConverterActivity.class.getSimpleName();
    public ArrayList timezones;
    public ListView listView;
    public String themeName;
    public PreferenceHelper prefs;
    public UiHelper adHelper;
    public boolean showAds;
    public FloatingActionButton addButton;
    public AdBannerView adView;
    public FrameLayout adContainer;
    public TimezoneAdapter adapter;
    /**
     * Set to the current moment when the activity is created.
     */
    public Calendar selectedCalendar;
    public String sortBy;
    public ArrayList selectedZones = new ArrayList();
    public final ArrayList unusedZones = new ArrayList();
    public DateHelper timezoneStore;

    //Format the raw offset of a timezone as GMT+h:mm
    public static String formatGmtOffset(String timezoneId) {
        // TimeZone.getTimeZone returns GMT for an unknown id, and getRawOffset leaves out daylight
        // saving time, so the label shows the standard offset only.
        TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
        // toHours truncates toward zero. For +5:30, hours is 5 and minutes is 330 minus 300, which
        // is 30, giving GMT+5:30. For -3:30, hours is -3 and minutes is the absolute value of -210
        // plus 180, which is 30, giving GMT-3:30.
        long hours = TimeUnit.MILLISECONDS.toHours(timeZone.getRawOffset());
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(timeZone.getRawOffset())
                - TimeUnit.HOURS.toMinutes(hours));
        // Negative hours already carry their minus sign through %d, so only positive values need
        // an explicit plus, and a zero offset gives GMT0:00.
        if (hours > 0) {
            return String.format("GMT+%d:%02d", hours, minutes);
        } else {
            return String.format("GMT%d:%02d", hours, minutes);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedCalendar = Calendar.getInstance();
        timezoneStore = new DateHelper(this);
        String numPref = PreferenceManager.getDefaultSharedPreferences(this).
                getString("number_format", "Default");

        adHelper = new UiHelper(this);
        prefs = new PreferenceHelper(this);
        int color = getResources().getColor(prefs.getThemeColor());
        themeName = prefs.getTheme();
        boolean isDarkTheme = themeName.equals("Dark");

        boolean rememberLast = prefs.isKeepLastInputEnabled();
        showAds = prefs.is24HourFormat();

        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(prefs.getThemeStyle());
        setContentView(R.layout.activity_timezone_converter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        listView = findViewById(R.id.timezone_convert_lv);
        addButton = findViewById(R.id.fab_add);

        //getting the timezones from preferences
        try {
            // A null result means nothing was saved yet, and the list then starts empty so the
            // adapter always gets a list.
            timezones = prefs.getMapArrayList(this, "TIMEZONE_CONVERT_LIST");
            if (timezones == null) {
                timezones = new ArrayList();
            }

            // The adapter wraps this same list, so the in-place sort done next is what the rows
            // display.
            setupListView();

            applySavedSort();

            addButton.setOnClickListener(new b_2(4, this));
        } catch (Exception e) {
            // A failure anywhere in the block is only logged, and the ad setup below still runs.
            Log.d(TAG, e.getMessage());
        }

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdBannerView(this);
        adView.setAdUnitId(getResources().getString(R.string.world_time_converter_ad_id));
        adContainer.addView(adView);
        // The purchase flag from preferences is passed to showAds together with the banner and its
        // container.
        adHelper.showAds(adView, adContainer, prefs.isPurchased());
    }

    //Removing old list view data and add adapter
    public final void setupListView() {
        // Each row maps the keys area and timezone to the R.id.area and R.id.timezone views;
        // building a new adapter replaces any previous one on the list.
        adapter = new TimezoneAdapter(
                this,
                this,
                timezones,
                R.layout.timezone_convert_listview_row,
                new String[]{"area", "timezone"},
                new int[]{R.id.area, R.id.timezone},
                DEFAULT_INDEX
        );
        // Short and long taps are both handled by listeners built with this activity and the code
        // 1.
        listView.setOnItemClickListener(new ItemClickListener(this, 1));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this, 1));
        TextView emptyView = (TextView) findViewById(R.id.emptyList);
        emptyView.setText("No timezone created");
        // The empty view shows the fixed message whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
    }

    public final void applySavedSort() {
        // Both a null list and an empty one are skipped, so no preference is read when there is
        // nothing to sort.
        if (timezones != null && timezones.size() > 0) {
            //Check for saved sort
            sortBy = prefs.getUserString(this, "timezone_sort_by");
            // time_asc and time_desc both pass the key time, and area_asc passes area; any other
            // or missing value leaves the loaded order.
            if (sortBy != null && sortBy.equals("time_asc")) {
                sortZones(timezones, "time");
            } else if (sortBy != null && sortBy.equals("time_desc")) {
                sortZones( timezones, "time");
            } else if (sortBy != null && sortBy.equals("area_asc")) {
                sortZones( timezones, "area");
            }
        }
    }

    /**
     * Sorts the given list in place; only the key area leads to a sort, using a g_2 comparator
     * built with 1 and this activity.
     */
    public final void sortZones(ArrayList timezones, String key) {
        if (key.equals("area")) {
            //Sort by area
            Collections.sort(timezones, new g_2(1, this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.timezone_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The list is sorted first. Saving area_asc makes applySavedSort repeat the sort on the
        // next launch. Because the list is shared, notifyDataSetChanged redraws it in the new
        // order.
        if (id == R.id.mnu_sort_by_area) {
            //Sort by area and store to Preferences
            sortZones( timezones, "area");
            prefs.saveUserString(this, "timezone_sort_by", "area_asc");
            adapter.notifyDataSetChanged();
            return true;
        } else if (id == R.id.mnu_delete_all_timezones) {
            AlertDialog.Builder textEntryDialog;
            // The Dark theme uses the platform Material alert dialog style, and other themes use
            // the builder's default.
            if (themeName.equals("Dark")) {
                textEntryDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                textEntryDialog = new AlertDialog.Builder(this);
            }
            prefs.createTitleView("Delete All TimeZones");
            // Only Yes has a listener, a DialogConfirmListener built with 5 and this activity; No
            // passes null, so the dialog just closes.
            textEntryDialog.setMessage("Are you sure you want to delete all TimeZones?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("Yes", new DialogConfirmListener(5, this))
                    .setNegativeButton("No", null)
                    .show();
            return true;
        } else {
            return false;
        }
    }

}
