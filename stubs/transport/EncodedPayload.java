/*
 * Stand-in for a datatransport encoded payload.
 */
package transport;

import event.EncodingSpec;

public class EncodedPayload {

    public EncodedPayload(EncodingSpec encoding, byte[] bytes) {
    }
}
