/*
 * Loads a user's profile from the server and turns the JSON into a FollowingUser with its
 * favourites, follow lists and watchlist. doInBackground fetches it with the id given at
 * construction and descends through response, items and UserProfile. It then calls parseProfile
 * with the first Context passed to execute. onPostExecute calls onError when that yielded null and
 * onLoaded otherwise. parseProfile is public and static, so it also works on a profile object
 * obtained elsewhere. parseUsers and parseLastSeen serve it.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.ModelParser;
import com.soldavel.android.soccerlivescores.network.NameTranslator;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.Player;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.soldavel.android.soccerlivescores.network.ModelParser.optStringOrEmpty;

public class ProfileTask extends AsyncTask<Context, Void, FollowingUser> {

    private AppState api = AppState.getInstance();
    private String userId = "";
    private final ProfileCallback callback;

    public ProfileTask(String userId, ProfileCallback callback) {
        this.userId = userId;
        this.callback = callback;
    }
    /**
     * GeneralInfo is required, and getJSONObject throws if it is absent. Scalar fields use opt
     * reads that fall back instead of throwing. Each Favorite, follow and Watchlist array is
     * optional: when it is missing or JSON null, that collection keeps whatever FollowingUser
     * starts with.
     */
    public static FollowingUser parseProfile(Context context, JSONObject root) throws JSONException {
        FollowingUser user = new FollowingUser();
        JSONObject userObject = root.getJSONObject("GeneralInfo");
        user.name = optStringOrEmpty(userObject, "userName");
        user.isMe = userObject.optBoolean("isMe");
        user.profilePicture = optStringOrEmpty(userObject, "profilePicture");
        user.userCountry = optStringOrEmpty(userObject, "userCountry");
        user.followersCount = optStringOrEmpty(userObject, "followersCount");
        user.points = optStringOrEmpty(userObject, "points");
        user.pointsForNextLevel = optStringOrEmpty(userObject, "pointsForNextLevel");
        user.status = userObject.optInt("status");
        user.predictions = optStringOrEmpty(userObject, "predictions");
        user.predictionsWon = optStringOrEmpty(userObject, "predictionsWon");

        user.lastSeen = parseLastSeen(optStringOrEmpty(userObject, "lastSeen"));
        user.lastSeenEventId = optStringOrEmpty(userObject, "lastSeenEventId");

        user.pendingPredictions = userObject.optInt("pendingPredictions");
        user.pushDeviceType = optStringOrEmpty(userObject, "pushDeviceType");
        user.notificationDefaults = userObject.optLong("notificationDefaults");
        user.hasNoAds = userObject.optBoolean("hasNoAds");
        user.isModerator = userObject.optBoolean("isModerator");
        user.isTvScheduleMaintainer = userObject.optBoolean("isTvScheduleMaintainer");

        String badges = optStringOrEmpty(userObject, "badges");
        if (!badges.isEmpty()) {
            // Badges arrive as one comma-separated string. An empty string leaves user.badges
            // untouched; otherwise the parts become a fixed-size list.
            user.badges = Arrays.asList(ModelParser.COMMA_PATTERN.split(badges));
        }

        // predictions must hold an integer string; anything else makes parseInt throw
        // NumberFormatException, which is not caught here and leaves parseProfile.
        int preds = Integer.parseInt(user.predictions);
        if (preds > 0) {
            int predsWon = Integer.parseInt(user.predictionsWon);
            // Integer division truncates: 7 won of 9 gives 700 / 9 = 77, so "77%". predictionsWon
            // is only parsed when preds is above zero.
            int winRate = (predsWon * 100) / preds;
            user.winRate = winRate + "%";
        } else {
            user.winRate = "0%";
        }

        if (root.has("FavoriteLeagues") && !root.isNull("FavoriteLeagues")) {
            JSONArray leagues = root.getJSONArray("FavoriteLeagues");
            for (int i=0; i<leagues.length(); i++) {
                JSONObject leagueObject = leagues.getJSONObject(i);

                League league = new League();
                league.id = optStringOrEmpty(leagueObject, "id");
                league.name = optStringOrEmpty(leagueObject, "league");
                league.country = optStringOrEmpty(leagueObject, "country");
                // The country is translated for display with the given Context, so parseProfile
                // needs a usable Context.
                league.localizedCountry = CountryLocalizer.localizeCountry(league.country, context);

                user.favoriteLeagues.add(league);
            }
        }
        if (root.has("FavoritePlayers") && !root.isNull("FavoritePlayers")) {
            JSONArray players = root.getJSONArray("FavoritePlayers");
            for (int i=0; i<players.length(); i++) {
                JSONObject playerObject = players.getJSONObject(i);

                Category player = new Player();
                player.id = optStringOrEmpty(playerObject, "id");
                player.name = optStringOrEmpty(playerObject, "name");

                ((List) user.favoritePlayers).add(player);
            }
        }
        if (root.has("FavoriteTeams") && !root.isNull("FavoriteTeams")) {
            JSONArray teams = root.getJSONArray("FavoriteTeams");
            for (int i=0; i<teams.length(); i++) {
                JSONObject teamObject = teams.getJSONObject(i);

                FavoriteTeam team = new FavoriteTeam();
                team.id = optStringOrEmpty(teamObject, "id");
                team.name = optStringOrEmpty(teamObject, "name");
                team.localizedName = NameTranslator.translate(team.name, context);
                team.localizedShortName = NameTranslator.translate(team.shortName, context);

                user.favoriteTeams.add(team);
            }
        }
        if (root.has("FollowingUsers") && !root.isNull("FollowingUsers")) {
            JSONArray users = root.getJSONArray("FollowingUsers");
            parseUsers(users, user.followingUsers);
        }
        if (root.has("UserFollowers") && !root.isNull("UserFollowers")) {
            JSONArray userFollowers = root.getJSONArray("UserFollowers");
            parseUsers(userFollowers, user.userFollowers);
        }
        if (root.has("Watchlist") && !root.isNull("Watchlist")) {
            JSONArray watchList = root.getJSONArray("Watchlist");
            for (int i=0; i<watchList.length(); i++) {
                // Every entry is stored as text whatever its JSON type, e.g. the number 123
                // becomes "123".
                user.watchlist.add(watchList.get(i).toString());
            }
        }
        return user;
    }
    /**
     * Maps "Unknown" to 0 and "Online" to -1; numeric text becomes its value, e.g. "1500" gives
     * 1500. Any other text, including an empty one, also yields 0, so 0 cannot tell unknown from
     * unparseable.
     */
    private static long parseLastSeen(String lastSeen) {
        long result = 0L;
        switch (lastSeen) {
            case "Unknown":
                result = 0L;
                break;
            case "Online":
                result = -1L;
                break;
            default:
                try {
                    result = Long.parseLong(lastSeen);
                } catch (NumberFormatException nfe) {
                    result = 0L;
                }
                break;
        }
        return result;
    }
    /**
     * Fills in only id, name, status, isMe, hasProfilePicture and lastSeen for each entry. It
     * appends to the given list without clearing it and throws if an element is not an object.
     */
    private static void parseUsers(JSONArray users, List<FollowingUser> list) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            JSONObject userObject = users.getJSONObject(i);

            FollowingUser follow = new FollowingUser();
            follow.id = optStringOrEmpty(userObject, "id");
            follow.name = optStringOrEmpty(userObject, "userName");
            follow.status = userObject.optInt("status");
            follow.isMe = userObject.optBoolean("isMe");
            follow.hasProfilePicture = userObject.optBoolean("hasProfilePicture");
            follow.lastSeen = parseLastSeen(optStringOrEmpty(userObject, "lastSeen"));

            list.add(follow);
        }
    }
    @Override
    protected FollowingUser doInBackground(Context... contexts) {
        FollowingUser user = null;
        try {
            String data = ApiClient.getUserProfile(api, userId);
            JSONObject response = new JSONObject(data);
            JSONObject items = response.getJSONObject("response").getJSONObject("items");
            JSONObject root = items.getJSONObject("UserProfile");

            // execute must receive at least one Context; with none, contexts[0] throws, the catch
            // leaves user null and onError follows.
            user = parseProfile(contexts[0], root);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    @Override
    protected void onPostExecute(FollowingUser result) {
        // callback is final and used without a null check, so the constructor must be given a
        // non-null one.
        if (result == null) {
            callback.onError();
        }
        else {
            callback.onLoaded(result);
        }
    }

    public interface ProfileCallback {
        void onLoaded(FollowingUser user);
        void onError();
    }
}
