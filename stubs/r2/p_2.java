/*
 * Stand-in for a Firebase encoders element to be written as JSON.
 */
package r2;

public class p_2 {
}
