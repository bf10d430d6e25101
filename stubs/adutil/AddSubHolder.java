/*
 * Stand-in for the Google Mobile Ads internal holder whose utility UiHelper.getAdSize reads.
 */
package adutil;

import com.google.android.gms.internal.ads.zw0;

public class AddSubHolder {

    public static final zw0 util = new zw0();
}
