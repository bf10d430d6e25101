/*
 * Stand-in for the datatransport encoding name.
 */
package event;

public class EncodingSpec {
}
