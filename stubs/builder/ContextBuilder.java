/*
 * Stand-in for the datatransport transport-context builder.
 */
package builder;

import event.PriorityLevel;
import transport.TransportContext;

public class ContextBuilder {

    public String name;
    public byte[] extras;

    public ContextBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Ignores priority, which the datatransport builder keeps in the built context.
     */
    public ContextBuilder setPriority(PriorityLevel priority) {
        return this;
    }

    public TransportContext build() {
        TransportContext context = new TransportContext();
        context.name = name;
        context.extras = extras;
        return context;
    }
}
