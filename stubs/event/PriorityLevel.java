/*
 * Stand-in for the datatransport priority.
 */
package event;

public enum PriorityLevel {
    DEFAULT
}
