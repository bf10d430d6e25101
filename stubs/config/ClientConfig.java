/*
 * Stand-in for a Google Play services client configuration.
 */
package config;

public class ClientConfig {

    public static final ClientConfig DEFAULT = new ClientConfig();
}
