/*
 * Stand-in for a datatransport event transformer.
 */
package transform;

public class EventTransformer {
}
