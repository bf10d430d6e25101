/*
 * Stand-in for a library object pool of a given size.
 */
package pool;

public class ObjectPool {

    public ObjectPool(int size, int kind) {
    }
}
