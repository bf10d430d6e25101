/*
 * Stand-in for the WorkManager work-progress record.
 */
package records;

public class HistoryRecord {
}
