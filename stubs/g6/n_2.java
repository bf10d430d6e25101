/*
 * Stand-in for the Gson object-constructor interface.
 */
package g6;

public interface n_2 {

    Object n();
}
