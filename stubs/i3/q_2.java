/*
 * Stand-in for the Google Mobile Ads settings holder; every flag is off.
 */
package i3;

public class q_2 {

    public static final q_2 d = new q_2();

    public final Flags c = new Flags();

    /** The flag values. */
    public static class Flags {

        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
