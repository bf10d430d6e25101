/*
 * Stand-in for an appcompat task run by a close button.
 */
package app.tasks;

public interface ActionTask {

    void execute();
}
