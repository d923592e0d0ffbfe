/*
 * Signs out synchronously on the calling thread. In order, it clears the stored user data, stores
 * an empty list of followed ids, marks the feed module's UserSession as signed out with an empty
 * user id, calls SignInHelper.logOut, and then notifies the listener.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;

import com.example.gomakit.helpers.UserSession;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.SignInHelper;

import java.util.ArrayList;

/**
 * Signs the user out on this device: forgets the user's stored data, ends the feed module's
 * session and reloads the data as a guest. The caller clears AppState's session.
 */
public class LogoutAction {

    public interface LogoutListener {
        void onCompleted();
    }

    /** The listener may be null. */
    public void execute(Context context, LogoutListener listener) {
        // The application context is used for every call, so nothing here holds on to the calling
        // screen.
        Context appContext = context.getApplicationContext();
        AppPreferences.clearUserData(appContext);
        AppPreferences.saveFollowedIds(appContext, new ArrayList<String>());
        UserSession session = UserSession.getInstance();
        session.setLoggedIn(false);
        session.setUserId("");
        SignInHelper.logOut(appContext, true);
        // The listener is called as soon as SignInHelper.logOut returns.
        if (listener != null) {
            listener.onCompleted();
        }
    }
}
