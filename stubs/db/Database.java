/*
 * Stand-in for the Room database of WorkManager; its transactions do nothing.
 */
package db;

public class Database {

    public void assertNotSuspending() {
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }
}
