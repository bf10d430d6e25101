/*
 * Stand-in for the AndroidX core window-insets listener interface; its one implementation was deleted.
 */
package j0;

public interface t_2 {
}
