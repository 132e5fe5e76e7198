// Stand-in for Google Sign-In (the sign-in service cannot be had here); called members only.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;

    GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    /** No ID token is requested here, so there is none. */
    public String getIdToken() {
        return null;
    }

    public String getDisplayName() {
        return displayName;
    }
}
