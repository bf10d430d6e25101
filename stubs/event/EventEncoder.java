/*
 * Stand-in for a datatransport event with its payload.
 */
package event;

public class EventEncoder {

    public Object payload;
}
