/*
 * Stand-in for the Google Play services API client; it has no service here.
 */
package c4;

public class e_2 {

    public Object p() {
        return null;
    }
}
