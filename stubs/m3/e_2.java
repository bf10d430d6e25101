/*
 * Stand-in for the Google Mobile Ads JSON-writable interface of its network-request log.
 */
package m3;

import android.util.JsonWriter;

import java.io.IOException;

public interface e_2 {

    void h(JsonWriter writer) throws IOException;
}
