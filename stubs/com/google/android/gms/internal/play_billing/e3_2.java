/*
 * Stand-in for a Play Billing (shaded protocol buffers) message that SignalGenerator's send
 * serialises with b(); the stand-in message has no fields, so its bytes are empty.
 */
package com.google.android.gms.internal.play_billing;

public class e3_2 {

    public byte[] b() {
        return new byte[0];
    }
}
