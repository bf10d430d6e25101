/*
 * Passes each change of the search text to the adapter's filter, so typing narrows the timezone
 * list; the before and after callbacks do nothing. The field is typed SimpleAdapter, but the
 * object is a TimezoneAdapter, so its getFilter override is the one called.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SimpleAdapter;

/*
 * Implements Text watcher listener for the timezone list.
 */
public final class FilterTextWatcher implements TextWatcher {
    public final SimpleAdapter adapter;

    public FilterTextWatcher(TimezoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // For a mode 1 adapter, each change creates a new TimezoneFilter and filters on the whole
        // current text.
        adapter.getFilter().filter(s);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
