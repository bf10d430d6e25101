/*
 * Stand-in for a Google Play services set of scopes.
 */
package collection;

public class ItemSet {
}
