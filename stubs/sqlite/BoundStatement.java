/*
 * Stand-in for a SQLite statement; it runs nothing.
 */
package sqlite;

public class BoundStatement {

    public void bindNull(int index) {
    }

    public void bindString(String value, int index) {
    }

    public void execute() {
    }
}
