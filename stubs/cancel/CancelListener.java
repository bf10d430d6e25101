/*
 * Stand-in for the AndroidX core cancellation-signal listener.
 */
package cancel;

public interface CancelListener {

    void cancel();
}
