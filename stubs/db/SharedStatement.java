/*
 * Stand-in for a Room shared SQL statement.
 */
package db;

import sqlite.BoundStatement;

public class SharedStatement {

    public BoundStatement acquire() {
        return new BoundStatement();
    }

    public void release(BoundStatement statement) {
    }
}
