/*
 * Shows the stopwatch and timer pages in a ViewPager tied to a two-tab TabLayout. Swiping the
 * pager updates the selected tab through a TabLayoutOnPageChangeListener. Tab selections go to a
 * KeyCallbackListener built with this activity. An optional fragPos extra picks the starting page,
 * and onCreate records this activity and currentFragment under user_saved_prefs as the last one
 * used.
 */
package com.ralvanix.datecalculator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import adapters.StopwatchPagerAdapter;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.google.android.material.tabs.TabLayout;

import app.listeners.KeyCallbackListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;

/**
 * StopwatchActivity class manages the Stopwatch and Timer tabs
 */

public class StopwatchActivity extends AppCompatActivity {
    //It contains all stopwatch fragments inside a TabLayout
    public PreferenceHelper prefs;
    /**
     * Not assigned in this class; onCreate saves whatever it holds at that point.
     */
    public int currentFragment;
    public ViewPager viewPager;
    public TabLayout tabLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get theme preference and set it
        prefs = new PreferenceHelper(this);

        setTheme(prefs.getThemeStyle());

        setContentView(R.layout.activity_stopwatch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Link the tablayout and its viewpager
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        Tab stopwatchTab = tabLayout.newTab();
        stopwatchTab.setText("Stopwatch");
        // The second argument is true only while the tab list is empty, so Stopwatch becomes the
        // selected tab and Timer is added unselected.
        tabLayout.addTab(stopwatchTab, tabLayout.getTabCount() == 0);
        Tab timerTab = tabLayout.newTab();
        timerTab.setText("Timer");
        tabLayout.addTab(timerTab, tabLayout.getTabCount() == 0);

        // 1 is TabLayout.GRAVITY_CENTER and 0 is TabLayout.MODE_SCROLLABLE, so the tabs are
        // centered and can scroll.
        tabLayout.setTabGravity(1);
        tabLayout.setTabMode(0);

        // setting the view pager with required adapter
        StopwatchPagerAdapter adapter = new StopwatchPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        // The adapter was given the tab count, 2 here, so pages and tabs stay matched one to one.
        viewPager.setAdapter(adapter);
        // # ViewPager Page Change Listener
        TabLayoutOnPageChangeListener pageChangeListener = new TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // setup appropriate ViewPager when TabLayout tab changes
        KeyCallbackListener tabListener = new KeyCallbackListener(this, 0);
        tabLayout.addOnTabSelectedListener(tabListener);

        //set view pager current item/fragment
        Intent intent = getIntent();
        // -1 marks a missing extra, and in that case the pager stays on its first page.
        int fragPos = intent.getIntExtra("fragPos", -1);
        if (fragPos != -1) {
            viewPager.setCurrentItem(fragPos);
        }

        //Store this as last visited fragment
        SharedPreferences.Editor editor = prefs.context.getSharedPreferences("user_saved_prefs", 0).edit();
        // Mode 0 is MODE_PRIVATE. The activity is stored by its name relative to the package.
        editor.putString("LAST_USED_ACTIVITY", getLocalClassName());
        editor.putInt("LAST_USED_ACTIVITY_FRAGMENT", currentFragment);
        // commit writes synchronously, so the record is stored before onCreate returns.
        editor.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Home starts MainActivity as a new activity instead of finishing this one.
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }

        return false;
    }
}
