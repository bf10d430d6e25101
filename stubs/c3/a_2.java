/*
 * Stand-in for the Google Mobile Ads ad size.
 */
package c3;

public class a_2 {

    public static final a_2 BANNER = new a_2();
}
