/*
 * Stand-in for a library interface of MultiHandler with no member the app sources call.
 */
package g0;

public interface c_2 {
}
