/*
 * Stand-in for a library interface of MultiHandler with no member the app sources call.
 */
package z4;

public interface a_2 {
}
