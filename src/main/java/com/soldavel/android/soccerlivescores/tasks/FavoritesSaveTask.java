/*
 * Saves a favorite-teams or favorite-leagues attribute to the backend and, when the matching
 * notification setting is on, refreshes the push registration afterwards. The constructor reads
 * the notification flag from AppState once, so later changes to the settings do not affect a task
 * already created. doInBackground sends type, value and that flag; onPostExecute schedules the
 * push refresh if needed and then calls onCompleted, or calls onError if the request threw.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.push.PushManager;

import lib.sports.live.scores.core.AppState;

public class FavoritesSaveTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private FavoritesSaveCallback callback;

    private String type = "";
    private String value = "";
    private int favoriteFlag = 0;

    public FavoritesSaveTask(Context context, String type, String value, FavoritesSaveCallback callback) {
        this.context = context;
        this.callback = callback;
        this.type = type;
        this.value = value;

        // Resolve flag value from app state
        AppState clientData = AppState.getInstance();
        // type must not be null, because equals is called on it. Only these two strings pick a
        // flag; any other type leaves favoriteFlag at 0, so the request sends 0 and no push
        // refresh follows. For example, FAVORITE_LEAGUES_V2 with league notifications on gives 1.
        if (type.equals("FAVORITE_TEAMS_V2")) {
            favoriteFlag = clientData.settings.notifications.favoriteTeams ? 1 : 0;
        } else if (type.equals("FAVORITE_LEAGUES_V2")) {
            favoriteFlag = clientData.settings.notifications.favoriteLeagues ? 1 : 0;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        try {
            // Save the status to backend
            ApiClient.updateAttribute(AppState.getInstance(), type, value, favoriteFlag, 0);

            return true;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        // Unboxing is fine because doInBackground returns true or false in every path, never null.
        if(success)
        {
            if (favoriteFlag == 1) {
                final PushManager pushManager = PushManager.getInstance(context);

                // Refresh the push registration after a short delay
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pushManager.getRegistration().refresh();
                    }
                }, 2000);
            }

            if (callback != null) {
                callback.onCompleted();
            }
        }
        else
        {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public interface FavoritesSaveCallback
    {
        void onCompleted();
        void onError();
    }
}
