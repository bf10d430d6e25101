/*
 * Stand-in for the Google Play services API client interface.
 */
package c4;

public interface i_2 {
}
