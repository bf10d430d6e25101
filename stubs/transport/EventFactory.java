/*
 * Stand-in for the datatransport transport factory.
 */
package transport;

public interface EventFactory {
}
