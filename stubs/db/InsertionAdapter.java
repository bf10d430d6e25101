/*
 * Stand-in for a Room insertion adapter; it inserts nothing.
 */
package db;

import records.HistoryRecord;

public class InsertionAdapter {

    public void insert(HistoryRecord record) {
    }
}
