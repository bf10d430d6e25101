/*
 * Stand-in for the Firebase encoders JSON configuration.
 */
package c6;

public class d_2 {

    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
