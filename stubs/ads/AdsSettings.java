/*
 * Stand-in for the Google Mobile Ads settings; every flag is off.
 */
package ads;

public class AdsSettings {

    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    /** The flag values. */
    public static class Flags {

        public Object get(com.google.android.gms.internal.ads.di flag) {
            return Boolean.FALSE;
        }
    }
}
