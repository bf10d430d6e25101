/*
 * Plain mutable holder for a context, a HolderCallback, a label and an enabled flag.
 */
package app.state;

import android.content.Context;

import app.clicks.HolderCallback;

public final class SettingsHolder {
    public Context context;
    public HolderCallback format;
    public String label;
    public boolean enabled;
}
