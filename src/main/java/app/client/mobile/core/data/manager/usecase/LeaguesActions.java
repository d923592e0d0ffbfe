/*
 * Keeps the user's favourite leagues in the preferences, in AppState and on the server, and tells
 * the screens through the BROADCAST_ACTION_FAVORITE_LEAGUE local broadcast. The local state and
 * the broadcast change synchronously on the calling thread. Server work runs in tasks whose
 * results come back through main-thread Handlers, where what 0 means success, to a ResultListener
 * that may be null. refresh holds back the listener until the task's own main-thread work has
 * finished.
 */
package app.client.mobile.core.data.manager.usecase;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.tasks.FavoritesSaveTask;
import com.soldavel.android.soccerlivescores.tasks.LeagueListTask;
import com.soldavel.android.soccerlivescores.tasks.ResponseCheckTask;
import com.soldavel.android.soccerlivescores.theme.PrefKeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;

/** The user's favourite leagues, their order, and the leagues database. */
public class LeaguesActions {

    public interface ResultListener {
        void onCompleted();

        void onError();
    }

    /**
     * Stores the favourite leagues (the list the app reads back at start), sends them
     * (FAVORITE_LEAGUES_V2, ids separated by ',') and tells the screens.
     */
    public void saveFavorites(Context context, List<League> favorites) {
        AppPreferences.saveNotificationList(context, favorites);
        // No handler is given, so the caller gets no result for the upload; the local list is
        // already stored whatever the server answers.
        new FavoritesSaveTask(context, "FAVORITE_LEAGUES_V2", joinIds(favorites), null).execute();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_LEAGUE"));
    }

    /**
     * Stores the order of the favourite leagues (AppState, preferences, user/saveData as
     * favorite_leagues_order) and tells the screens.
     */
    public void saveFavoritesOrder(Context context, List<League> ordered, final ResultListener listener) {
        // Ids are collected in display order; this one list feeds the index, the preferences and
        // the request.
        List<String> ids = new ArrayList<>();
        for (League league : ordered) {
            ids.add(league.id);
        }
        AppState appState = AppState.getInstance();
        // The index is rebuilt before the broadcast, so screens that redraw on it already sort by
        // the new order.
        appState.favoriteLeaguesOrderIndex = AppPreferences.toIndexMap(ids);
        AppPreferences.saveStringList(context, PrefKeys.FAVORITE_LEAGUES_ORDER, ids);
        // The broadcast goes out before the server call, so the screens show the new order even if
        // the upload later fails.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_FAVORITE_LEAGUE"));

        String data;
        try {
            // The body is a JSON object whose favorite_leagues_order is the comma-joined ids. put
            // throws only for a null name or a non-finite number, neither of which can occur here,
            // so the checked exception is rethrown unchecked.
            data = new JSONObject().put("favorite_leagues_order", joinIds(ordered)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new ResponseCheckTask(appState, resultHandler(listener), data).execute();
    }

    /** Reloads the leagues (LeagueListTask) and merges them into AppState's league data. */
    public void refresh(Context context, final ResultListener listener) {
        // The task reports success from its background thread, before it merges on the main
        // thread: the listener hears of it once the merge is done.
        final boolean[] success = new boolean[1];
        // This handler only records the outcome. The task posts its message from the background
        // before onPostExecute is queued on the same main looper, so the flag is set by the time
        // onPostExecute reads it. If no message ever arrives, the flag stays false and the
        // listener gets onError.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // what 0 is success; any other value is a failure.
                success[0] = msg.what == 0;
            }
        };
        new LeagueListTask(context, handler) {
            @Override
            protected void onPostExecute(Void result) {
                // super runs first, so the merge into AppState is complete before the listener
                // hears of the result.
                super.onPostExecute(result);
                if (listener == null) {
                    return;
                }
                if (success[0]) {
                    listener.onCompleted();
                } else {
                    listener.onError();
                }
            }
        }.execute();
    }

    /**
     * Maps a task's Message to the listener on the main thread: what 0 calls onCompleted, anything
     * else calls onError, and a null listener makes the result be ignored.
     */
    private static Handler resultHandler(final ResultListener listener) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (listener == null) {
                    return;
                }
                if (msg.what == 0) {
                    listener.onCompleted();
                } else {
                    listener.onError();
                }
            }
        };
    }

    /**
     * Joins the ids with commas and adds no trailing comma: leagues 7 and 12 give "7,12", one
     * league gives just its id, and an empty list gives an empty string.
     */
    private static String joinIds(List<League> leagues) {
        StringBuilder ids = new StringBuilder();
        for (League league : leagues) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(league.id);
        }
        return ids.toString();
    }
}
