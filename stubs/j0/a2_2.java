/*
 * Stand-in for the AndroidX core window-insets implementation; MultiHandler imports it, and its
 * one user there was deleted.
 */
package j0;

public class a2_2 {
}
