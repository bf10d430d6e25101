/*
 * Stand-in for a Google Play services remote-service proxy.
 */
package e4;

public class a_2 extends com.google.android.gms.internal.ads.rd {
}
