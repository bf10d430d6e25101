/*
 * Stand-in for the AndroidX core window insets; MultiHandler imports it, and its one user there
 * was deleted.
 */
package j0;

public class c2_2 {
}
