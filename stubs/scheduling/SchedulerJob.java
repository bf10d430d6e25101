/*
 * Stand-in for the datatransport scheduling task; it schedules nothing.
 */
package scheduling;

import callbacks.EventBuilder;
import transport.TransportContext;
import transport.TransportEvent;

public class SchedulerJob implements Runnable {

    public SchedulerJob(EventScheduler scheduler, TransportContext context, EventBuilder callback, TransportEvent event) {
    }

    @Override
    public void run() {
    }
}
