/*
 * Handles two settings entries with one listener, chosen by mode. Mode 0 opens the app's listing
 * in a viewer, and any other mode shares a message followed by that link.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.helpers.UiHelper;

/**
 * Settings entries: mode 0 opens the app's store page to rate it, mode 1 shares the app.
 */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsFragment fragment;
    private final int mode;

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The link ends with the running package name, so it follows the installed app's id.
        String storeLink = "https://play.google.com/store/apps/details?id="
                + fragment.getActivity().getPackageName();
        if (mode == 0) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        } else {
            new UiHelper(fragment.getActivity())
                    .shareText(fragment.getString(R.string.pref_share_app_message) + storeLink);
        }
        // Returning true tells the preference that the click was handled.
        return true;
    }
}
