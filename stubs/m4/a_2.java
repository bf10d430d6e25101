/*
 * Stand-in for a Google Play services parcel constant.
 */
package m4;

public class a_2 {

    public static final int a = 0;
}
