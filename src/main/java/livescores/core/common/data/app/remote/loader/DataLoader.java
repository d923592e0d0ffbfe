/*
 * Declares a loader that fetches data with a Context and reports through a Callback. The result is
 * a LinkedHashMap from group name to leagues, which keeps the groups in insertion order.
 */
package livescores.core.common.data.app.remote.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import lib.sports.live.scores.core.model.League;

/** A loader of remote data that answers with leagues grouped under a name, in order. */
public interface DataLoader {

    interface Callback {
        /**
         * Receives the grouped leagues; iterate the map to keep the group order.
         */
        void onDataLoaded(LinkedHashMap<String, ArrayList<League>> data);

        /**
         * Called instead of onDataLoaded when loading fails; no detail is passed.
         */
        void onError();
    }

    /**
     * Starts a load; the answer comes through callback rather than a return value.
     */
    void load(Context context, Callback callback);
}
