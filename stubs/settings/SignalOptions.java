/*
 * Stand-in for the Google Mobile Ads signal options (account, scopes, names, client config).
 */
package settings;

import android.accounts.Account;

import collection.ItemSet;
import config.ClientConfig;

public class SignalOptions {

    public SignalOptions(Account account, ItemSet scopes, String first, String second, ClientConfig config) {
    }
}
