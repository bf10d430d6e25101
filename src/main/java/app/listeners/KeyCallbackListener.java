/*
 * Moves the stopwatch screen's pager to whichever tab is tapped.
 */
package app.listeners;

import android.view.KeyEvent;

import com.google.android.material.tabs.TabLayout;
import com.ralvanix.datecalculator.activities.StopwatchActivity;

public final class KeyCallbackListener implements TabLayout.OnTabSelectedListener {

    public final int mode;
    /**
     * Must be a StopwatchActivity, because onTabSelected casts it to one. Any other type throws
     * ClassCastException.
     */
    public final KeyEvent.Callback callback;

    public KeyCallbackListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    /** A tapped tab shows its page of the stopwatch screen. */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((StopwatchActivity) callback).viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Unselecting or reselecting a tab changes nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
