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

import u5.g_2;
import u5.h_2;

/**
 * StopwatchActivity class manages the Stopwatch and Timer tabs
 */

public class StopwatchActivity extends AppCompatActivity {
    //It contains all stopwatch fragments inside a TabLayout
    public PreferenceHelper prefs;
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

        g_2 stopwatchTab = tabLayout.f();
        stopwatchTab.a("Stopwatch");
        tabLayout.a(stopwatchTab, tabLayout.p.isEmpty());
        g_2 timerTab = tabLayout.f();
        timerTab.a("Timer");
        tabLayout.a(timerTab, tabLayout.p.isEmpty());

        tabLayout.setTabGravity(1);
        tabLayout.setTabMode(0);

        // setting the view pager with required adapter
        StopwatchPagerAdapter adapter = new StopwatchPagerAdapter(G.b(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // # ViewPager Page Change Listener
        h_2 pageChangeListener = new h_2(tabLayout);
        if (viewPager.h0 == null) {
            viewPager.h0 = new ArrayList<>();
        }
        viewPager.h0.add(pageChangeListener);

        // setup appropriate ViewPager when TabLayout tab changes
        KeyCallbackListener tabListener = new KeyCallbackListener(this, 0);
        ArrayList selectedListeners = tabLayout.c0;
        if (!selectedListeners.contains(tabListener)) {
            selectedListeners.add(tabListener);
        }

        //set view pager current item/fragment
        Intent intent = getIntent();
        int fragPos = intent.getIntExtra("fragPos", -1);
        if (fragPos != -1) {
            viewPager.setCurrentItem(fragPos);
        }

        //Store this as last visited fragment
        SharedPreferences.Editor editor = prefs.context.getSharedPreferences("user_saved_prefs", 0).edit();
        editor.putString("LAST_USED_ACTIVITY", getLocalClassName());
        editor.putInt("LAST_USED_ACTIVITY_FRAGMENT", currentFragment);
        editor.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }

        return false;
    }
}
