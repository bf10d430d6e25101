/*
 * Stand-in for a Google Mobile Ads query-info request.
 */
package query;

import android.os.Bundle;

public class SignalRequest {

    public String query;
    public String requestJson;
    public Bundle extras;
}
