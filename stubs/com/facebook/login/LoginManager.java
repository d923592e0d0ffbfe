// Stand-in for the Facebook SDK's LoginManager: signs in the account a test gives it, cancels otherwise.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    /** The account a test signs in with; null means the user cancels. */
    private TestAccount testAccount;
    private AccessToken currentToken;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Test hook: the next login signs in this account (id null: the next login is cancelled). */
    public synchronized void setAccountForTest(String id, String name, String email) {
        testAccount = id == null ? null : new TestAccount(id, name, email);
    }

    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Runs the login: success with the test account, else cancel. */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> target;
        LoginResult result = null;
        synchronized (this) {
            target = callback;
            if (testAccount != null) {
                // The token is built from the account id, not issued by a server.
                currentToken = new AccessToken("token-" + testAccount.id, testAccount.id);
                result = new LoginResult(currentToken);
            }
        }
        // The callback runs at once on the calling thread and the fragment and permissions are
        // ignored; the SDK starts a login screen and reports through
        // CallbackManager.onActivityResult.
        if (target == null) {
            return;
        }
        if (result == null) {
            target.onCancel();
        } else {
            target.onSuccess(result);
        }
    }

    public synchronized void logOut() {
        currentToken = null;
    }

    /** The account the token was issued for, or null once logged out. */
    public synchronized TestAccount accountFor(AccessToken token) {
        if (token == null || currentToken == null || testAccount == null
                || !token.getUserId().equals(testAccount.id)) {
            return null;
        }
        return testAccount;
    }

    /** The profile a test signs in with. */
    public static final class TestAccount {
        final String id;
        final String name;
        final String email;

        TestAccount(String id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }

        /** A profile field of the graph API ("id", "name", "email"), or null. */
        public String field(String field) {
            switch (field) {
                case "id":
                    return id;
                case "name":
                    return name;
                case "email":
                    return email;
                default:
                    return null;
            }
        }
    }
}
