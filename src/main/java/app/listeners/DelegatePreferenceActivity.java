/*
 * Gives a framework PreferenceActivity the AppCompat behaviour by forwarding content views, the
 * menu inflater, title changes and lifecycle calls to one AppCompatDelegate. The delegate is
 * created on first use and kept for the life of the activity. Subclasses call the usual
 * setContentView and lifecycle methods, and this class routes them so the AppCompat action bar and
 * theming apply.
 */
package app.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.SupportMenuInflater;

public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    public AppCompatDelegate delegate;
    private MenuInflater menuInflater;

    /**
     * Creates the delegate lazily, with no callback, on the first call. Every later call returns
     * the same instance.
     */
    public final AppCompatDelegate getDelegate() {

        if (delegate == null)
            delegate = AppCompatDelegate.create(this, null);

        return delegate;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().addContentView(view, layoutParams);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // The inflater is built once and cached. It uses the action bar's themed context when an
        // action bar exists, so menu items match its theme; otherwise it uses the activity itself.
        if (menuInflater == null) {
            ActionBar actionBar = getDelegate().getSupportActionBar();
            menuInflater = new SupportMenuInflater(actionBar != null ? actionBar.getThemedContext() : this);
        }
        return menuInflater;
    }

    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        getDelegate().onConfigurationChanged(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The view factory is installed and the delegate's onCreate runs before super.onCreate.
        // AppCompatDelegate requires this order so that views inflated later go through AppCompat.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getDelegate().onPostCreate(bundle);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        ActionBar actionBar = getDelegate().getSupportActionBar();
        // Show and hide animation is turned on while the activity is resumed and turned off again
        // in onStop.
        if (actionBar != null)
            actionBar.setShowHideAnimationEnabled(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null)
            actionBar.setShowHideAnimationEnabled(false);
    }

    @Override
    public final void onTitleChanged(CharSequence charSequence, int color) {
        super.onTitleChanged(charSequence, color);
        // Forwards the new title so the delegate's action bar shows it. The colour argument is not
        // passed on.
        getDelegate().setTitle(charSequence);
    }

    @Override
    public final void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }
}
