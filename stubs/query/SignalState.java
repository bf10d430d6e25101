/*
 * Stand-in for the Google Mobile Ads signal generator state.
 */
package query;

import android.content.Context;

import com.google.android.gms.internal.ads.pt0;
import com.google.android.gms.internal.ads.vu;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import wrapper.WrappedObject;

public class SignalState {

    public final AtomicBoolean requested = new AtomicBoolean();
    public final AtomicInteger counter = new AtomicInteger();
    public boolean countEnabled;
    public String countKey;
    public boolean valueEnabled;
    public String valueKey;
    public String cachedValue;
    public Context context;
    public Options options;

    /** Makes no tracker. */
    public static pt0 createTracker(WrappedObject owner, vu source) {
        return null;
    }

    /** The version value that is formatted. */
    public static class Options {

        public String value;
    }
}
