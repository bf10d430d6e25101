/*
 * Stand-in for a dependency-injection provider interface.
 */
package u2;

public interface b_2 {

    Object get();
}
