/*
 * Stand-in for a datatransport event.
 */
package transport;

public class TransportEvent {
}
