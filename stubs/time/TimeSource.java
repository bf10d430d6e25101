/*
 * Stand-in for a datatransport clock.
 */
package time;

public interface TimeSource {

    long now();
}
