/*
 * Stand-in for a Google Mobile Ads load callback.
 */
package u3;

public class a_2 {
}
