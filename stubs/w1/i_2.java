/*
 * Stand-in for the androidx.webkit reply proxy peer.
 */
package w1;

public class i_2 {
}
