/*
 * Stand-in for a dependency-injection provider of the Context.
 */
package m6;

public interface a_2 {

    Object get();
}
