// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers with the signed-in test account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread with the fields asked for ("fields"), taken from the account. */
    public void executeAsync() {
        // With no matching account the callback still gets an empty object and no error, where the
        // SDK reports the failure in the response.
        final JSONObject me = new JSONObject();
        LoginManager.TestAccount account = LoginManager.getInstance().accountFor(accessToken);
        if (account != null) {
            String fields = parameters.getString("fields", "id,name,email");
            try {
                for (String field : fields.split(",")) {
                    String value = account.field(field.trim());
                    if (value != null) {
                        me.put(field.trim(), value);
                    }
                }
            } catch (JSONException e) {
                throw new FacebookException(e.getMessage());
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
