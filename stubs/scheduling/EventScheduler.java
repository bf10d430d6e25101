/*
 * Stand-in for the datatransport scheduler; its executor runs a task on the calling thread.
 */
package scheduling;

import java.util.concurrent.Executor;

public class EventScheduler {

    public Executor executor = Runnable::run;
}
