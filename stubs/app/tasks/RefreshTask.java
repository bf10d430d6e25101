/*
 * Stand-in for a Google Mobile Ads debug-menu task.
 */
package app.tasks;

public interface RefreshTask {

    void refresh();
}
