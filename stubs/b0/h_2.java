/*
 * Stand-in for an AndroidX core font entry (weight and italic).
 */
package b0;

public class h_2 {

    public int b;
    public boolean c;
}
