package app.listeners;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.m0_2;
import app.bridge.w_2;
import h.i_2;
import h4.a_2;

public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    public m0_2 delegate;

    public final w_2 getDelegate() {

        if (delegate == null)
            delegate = new m0_2(this, null, null, this);

        return delegate;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().a(view, layoutParams);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        m0_2 activityDelegate = (m0_2) getDelegate();
        if (activityDelegate.D == null) {
            activityDelegate.E();
            a_2 actionBar = activityDelegate.C;
            activityDelegate.D = new i_2(actionBar != null ? actionBar.D() : activityDelegate.y);
        }
        return activityDelegate.D;
    }

    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().c();
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        getDelegate().e(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getDelegate().b();
        getDelegate().f();

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getDelegate().g();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ((m0_2) getDelegate()).z();
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        m0_2 activityDelegate = (m0_2) getDelegate();
        activityDelegate.E();
        a_2 actionBar = activityDelegate.C;
        if (actionBar != null)
            actionBar.Z(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        m0_2 activityDelegate = (m0_2) getDelegate();
        activityDelegate.E();
        a_2 actionBar = activityDelegate.C;
        if (actionBar != null)
            actionBar.Z(false);
    }

    @Override
    public final void onTitleChanged(CharSequence charSequence, int color) {
        super.onTitleChanged(charSequence, color);
        getDelegate().p(charSequence);
    }

    @Override
    public final void setContentView(int layoutResID) {
        getDelegate().k(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().l(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().m(view, layoutParams);
    }
}
