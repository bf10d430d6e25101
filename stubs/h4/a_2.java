/*
 * Stand-in for the Gson record helper that the Gson reflection helper holds.
 */
package h4;

public class a_2 {
}
