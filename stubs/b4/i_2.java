/*
 * Stand-in for the Google Play services remote-call interface.
 */
package b4;

public interface i_2 {

    void b(c4.i_2 client, Object taskSource);
}
