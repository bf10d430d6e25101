/*
 * Stand-in for the Google Mobile Ads JSON helper of its network-request log.
 */
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public class JsonSupport {

    public static final JsonSupport DEFAULT = new JsonSupport();

    /** Writes each entry of map as a name and a string value. */
    public static void writeMap(JsonWriter writer, Map map) throws IOException {
        for (Object entry : map.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            writer.name(String.valueOf(pair.getKey())).value(String.valueOf(pair.getValue()));
        }
    }
}
