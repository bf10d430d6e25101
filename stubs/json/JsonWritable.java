/*
 * Stand-in for the Google Mobile Ads JSON-writable interface of its network-request log.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {

    void writeTo(JsonWriter writer) throws IOException;
}
