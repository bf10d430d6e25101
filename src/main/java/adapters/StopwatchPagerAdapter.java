/*
 * Supplies the stopwatch screen's pager with a new StopwatchFragment at position 0 and a
 * TimerFragment at any other position, for as many pages as the tab count given.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.timing.StopwatchFragment;
import app.timing.TimerFragment;

/**
 * Pages of the stopwatch screen, one per tab: the stopwatch first, then the timer.
 */
public final class StopwatchPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;

    public StopwatchPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        // Only the page on screen is moved to the resumed state; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new StopwatchFragment() : new TimerFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
