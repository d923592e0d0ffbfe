// Stand-in for Play services' GoogleSignIn: returns the account a test gives it, cancels otherwise.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    /** The status code of a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount testAccount;

    /** Test hook: the next sign-in returns this account (null: it is cancelled). */
    public static synchronized void setAccountForTest(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * The intent is ignored here, while the real method reads the sign-in result from it.
     */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        return Task.forResult(testAccount);
    }
}
