/*
 * Stand-in for the Google Play services object wrapper.
 */
package wrapper;

public class WrappedObject {
}
