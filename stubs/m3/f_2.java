/*
 * Stand-in for a Google Mobile Ads logging holder.
 */
package m3;

public class f_2 {

    public static final Object b = new Object();
}
