/*
 * Google sign-in for Unity, requesting the account's email. onCreate builds the client and must
 * run before signin, which uses that client when no account is cached. signin either reports the
 * cached account at once or launches the sign-in screen with RC_SIGN_IN. The result returns
 * through FinalActivity and Export to onActivityResult, which passes a good account to onConnected
 * or reports GMS_loginCancel. Both success paths send GMS_loginOK with "playerid=<id>".
 * handleException turns status codes into labels for the log only.
 */
package com.mivodor.touhou;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public class GooglePlay {
    GoogleSignInClient mGoogleSignInClient = null;

    /**
     * Last account reported to Unity; onConnected compares against it so the same object is not
     * reported twice.
     */
    GoogleSignInAccount mSignedInAccount = null;
    private String mPlayerId;

    public GooglePlay() {
    }

    public void onCreate() {

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(Export.smActivity, gso);

    }

    /**
     * Request code that ties the launched sign-in screen to its result in onActivityResult.
     */
    static int RC_SIGN_IN = 9001;


    public void signin() {
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Export.smActivity);
        // A cached account skips the sign-in screen and is reported at once with its id.
        if (account != null) {
            mSignedInAccount = account;
            // already sign in
            Export.CallUnitySendMessage(Export.GMS_loginOK, "playerid=" + account.getId());
        } else {
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            Export.smActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when sign-in did not succeed. That path logs the
            // status code and sends GMS_loginCancel with an empty param.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                Log.d(Config.LOG_TAG, "onActivityResult()");
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
                Log.d(Config.LOG_TAG, "onActivityResult() 111");
            } catch (ApiException e) {
                String message = e.getStatusCode() + "";
                if (message == null || message.isEmpty()) {
                    message = "";
                }
                Log.e(Config.LOG_TAG, "onActivityResult error, message:" + message);
                Export.CallUnitySendMessage(Export.GMS_loginCancel,"");
            }
        } else if (requestCode == 8) {
            Export.CallUnitySendMessage(Export.GMS_loginCancel,"");
        }
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.i(Config.LOG_TAG, "onConnected(): connected to Google APIs");
        // Compares references, so only a different account object is stored and reported. The id
        // token is logged only as present or absent.
        if (mSignedInAccount != googleSignInAccount) {

            mSignedInAccount = googleSignInAccount;

            Log.i(Config.LOG_TAG, "mSignedInAccount.getId():" + mSignedInAccount.getId());
            // Get user's information
            Log.i(Config.LOG_TAG, "mSignedInAccount.getIdToken() present:" + (mSignedInAccount.getIdToken() != null));
            Log.i(Config.LOG_TAG, "mSignedInAccount.getDisplayName():" + mSignedInAccount.getDisplayName());

            Export.CallUnitySendMessage(Export.GMS_loginOK,"playerid=" + mSignedInAccount.getId());

        }

    }

    private OnFailureListener createFailureListener(final String details) {
        return new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleException(e, details);
            }
        };
    }


    private void handleException(Exception e, String details) {
        // Status stays 0 for an exception that is not an ApiException, and 0 is
        // CommonStatusCodes.SUCCESS, so such a failure logs "ok". Codes not listed log
        // "unexpected_status".
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }
        String message = "";
        switch (status) {
            case CommonStatusCodes.SUCCESS:
                message = "ok";
                break;
            case CommonStatusCodes.INTERNAL_ERROR:
                message = "internal_error";
                break;
            case 26506:
                message = "network_error_operation_failed";
                break;
            case 26581:
                message = "status_multiplayer_error_not_trusted_tester";
                break;
            case 26591:
                message = "match_error_inactive_match";
                break;
            case 26595:
                message = "match_error_already_rematched";
                break;
            case 26597:
                message = "match_error_locally_modified";
                break;
            default:
                message = "unexpected_status";
        }
        Log.d(Config.LOG_TAG, "handleException  status:" + status + ",string:" + message + ",detail:" + details);
    }

}
