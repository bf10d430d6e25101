/*
 * Stand-in for a Google Play services API client.
 */
package e4;

public class e_2 extends c4.e_2 implements c4.i_2 {
}
