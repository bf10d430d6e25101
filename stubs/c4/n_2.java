/*
 * Stand-in for a Google Play services request parcel; it writes nothing.
 */
package c4;

import android.os.Parcel;

public class n_2 {

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
