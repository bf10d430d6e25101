/*
 * Stand-in for the datatransport transport context.
 */
package transport;

import builder.ContextBuilder;

public class TransportContext {

    public String name;
    public byte[] extras;

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
