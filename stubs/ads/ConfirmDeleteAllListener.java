/*
 * Stand-in for the Google Mobile Ads request, built from its builder; it carries nothing here.
 */
package ads;

public class ConfirmDeleteAllListener {

    public ConfirmDeleteAllListener(RequestBuilder builder) {
    }
}
