/*
 * Stand-in for the Google Mobile Ads request builder; a request carries nothing here.
 */
package ads;

public class RequestBuilder {
}
