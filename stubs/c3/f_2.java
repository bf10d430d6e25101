/*
 * Stand-in for the Google Mobile Ads ad request.
 */
package c3;

public class f_2 {

    public Object a;
}
