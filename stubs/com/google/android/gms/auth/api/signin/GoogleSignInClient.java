// Stand-in for Google Sign-In (the sign-in service cannot be had here); called members only.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    GoogleSignInClient() {
    }

    /** The sign-in screen; its result Intent carries the chosen account as extras "id" and "displayName". */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
