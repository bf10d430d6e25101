/*
 * Stand-in for the datatransport event builder.
 */
package app.clicks;

import java.util.Map;

import transport.EncodedPayload;
import transport.TransportEvent;

public class ResponseBuilder {

    public Map metadata;
    public long eventMillis;
    public long uptimeMillis;
    public String transportName;
    public Integer code;
    public EncodedPayload payload;

    public ResponseBuilder(int kind) {
    }

    public void setPayload(EncodedPayload payload) {
        this.payload = payload;
    }

    /**
     * Build ignores the set fields here; datatransport's builder carries them.
     */
    public TransportEvent build() {
        return new TransportEvent();
    }
}
