/*
 * Stand-in for a ConstraintLayout solver variable held in a pool.
 */
package pool;

public class PoolEntry {
}
