/*
 * Builds a padded code string from text and a type, and runs a background task that redeems a code
 * with the server. The task sends the codes, parses a status and possibly a replacement code, and
 * loads the matching user's settings. On the main thread it applies them to the shared AppState,
 * runs the league order task and reports the status. The status "0" means failure, while "1" and
 * "2" may carry a replacement code.
 */
package com.soldavel.android.soccerlivescores.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.soldavel.android.soccerlivescores.tasks.LeagueOrderTask;
import com.soldavel.android.soccerlivescores.network.ModelParser;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.workers.ResponseLoader;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.SyncResponse;

public class CodeGenerator {

    public interface ResultCallback {
        void onResult(String status);
    }

    // Prefix: "7" for type 0, "8" for type 2, "6" otherwise; padded with zeros to 48 characters.
    public static String encodeCode(String s, int code) {
        // Base64.DEFAULT ends the output with a newline, and the padding "=" signs are removed.
        // The newline counts toward the 48 characters and is turned into "0" at the end. Example:
        // "abc" with type 0 becomes "7YWJj" plus its newline plus 42 zeros, so 48 characters.
        // Longer results are not cut.
        StringBuilder result = new StringBuilder(Base64.encodeToString(s.getBytes(), Base64.DEFAULT).replace("=", ""));
        if (code == 0) {
            result.insert(0, "7");
        } else if (code == 2) {
            result.insert(0, "8");
        } else {
            result.insert(0, "6");
        }
        while (result.length() < 48) {
            result.append("0");
        }
        return result.toString().replaceAll("\\s", "0");
    }

    public static class FetchTask extends AsyncTask<Object, Object, FetchTask.FetchResult> {

        private ResultCallback callback;
        private final AppState model;
        private Context context;

        public FetchTask(ResultCallback resultCallback, Context context) {
            this.callback = resultCallback;
            this.model = AppState.getInstance();
            this.context = context;
        }

        @Override
        protected FetchResult doInBackground(Object... thing) {
            FetchResult result = new FetchResult();

            try {
                // Parameters are positional: device id, current code, then new code. A wrong type
                // throws and ends below with status "0".
                String deviceId = (String) thing[0];
                String code = (String) thing[1];
                String newCode = (String) thing[2];
                String lastResponse = ApiClient.registerUser(model, deviceId, newCode, code, true, true);

                StringPair pair = ModelParser.parseCodeResult(lastResponse);
                result.status = pair.first;

                // Only statuses "1" and "2" with a non-empty second value replace the code used
                // for loading.
                if ((result.status.equals("1") || result.status.equals("2")) && !pair.second.isEmpty()) {
                    newCode = pair.second;
                }

                // Any status other than "0" loads the profile. A FAILED profile sets the status
                // back to "0" but keeps the profile, so settings are still synced while the user
                // is not changed.
                if (!result.status.equals("0")) {
                    result.profile = ResponseLoader.load(context, newCode);
                    result.userId = newCode;
                    if (result.profile.status.equals("FAILED")) {
                        result.status = "0";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including one from parsing the response, reports failure. A
                // profile loaded before the error stays set.
                result.status = "0";
            }
            return result;
        }

        @Override
        protected void onPostExecute(FetchResult result) {
            if (result.profile != null) {
                // A redeemed code signs in the user whose settings were loaded.
                if (!result.status.equals("0")) {
                    model.user.id = result.userId;
                    model.user.name = result.profile.name;
                }
                // Runs whenever a profile was loaded, even when the status is "0".
                AppPreferences.syncSettings(result.profile, model, context);
            }

            // Clearing pending and refreshing league order happen on every outcome, before the
            // callback sees the status.
            model.pending = null;
            new LeagueOrderTask(context, model, null).execute();

            callback.onResult(result.status);
        }

        /**
         * The defaults describe a failed attempt with no profile.
         */
        static class FetchResult {
            String status = "0";
            SyncResponse profile = null;
            String userId = "";
        }
    }

    /**
     * Holds the parsed status in first and the code in second. Both start empty.
     */
    public static class StringPair {
        public String first = "", second = "";
    }

}
