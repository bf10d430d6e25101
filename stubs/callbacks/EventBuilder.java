/*
 * Stand-in for a datatransport schedule callback.
 */
package callbacks;

public class EventBuilder {

    public EventBuilder(int kind) {
    }
}
