/*
 * Stand-in for a library callback held by SettingsHolder.
 */
package app.clicks;

public class HolderCallback {
}
