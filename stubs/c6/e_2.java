/*
 * Stand-in for the Firebase encoders JSON writer; it writes nothing of the element.
 */
package c6;

import java.io.BufferedWriter;

public class e_2 {

    public final BufferedWriter b;

    public e_2(BufferedWriter writer, Object objectEncoders, Object valueEncoders, Object fallback, boolean ignoreNulls) {
        this.b = writer;
    }

    public e_2 e(r2.p_2 element) {
        return this;
    }

    public void g() {
    }
}
