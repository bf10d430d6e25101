/*
 * Stand-in for the datatransport runtime (clocks and scheduler).
 */
package transport;

public class EventRuntime implements EventFactory {

    public Object wallClock;
    public Object uptimeClock;
    public Object scheduler;
}
