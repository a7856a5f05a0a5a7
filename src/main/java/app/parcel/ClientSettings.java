package app.parcel;

import android.accounts.Account;

import collection.ItemSet;
import options.ClientOptions;

/** A sign-in client's settings: the account, its scopes, the package and class names, and the sign-in options. */
public final class ClientSettings {
    public final Account account;
    public final ItemSet scopes;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final ClientOptions options;

    /**
     * Each value is stored as passed, with no null checks; scopes and options are shared by
     * reference, so later changes to them show here.
     */
    public ClientSettings(Account account, ItemSet scopes, String realClientPackageName, String realClientClassName, ClientOptions options) {
        this.account = account;
        this.scopes = scopes;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.options = options;
    }
}
