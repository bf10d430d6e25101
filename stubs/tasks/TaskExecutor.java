/*
 * Stand-in for the WorkManager task executor.
 */
package tasks;

public interface TaskExecutor {
}
