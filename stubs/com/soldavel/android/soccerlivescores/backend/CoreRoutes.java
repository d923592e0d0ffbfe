// Stand-in backend: the endpoints of the app's start-up (config, league resources, user sync).
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CoreRoutes {

    static void register(StandInBackend backend) {
        // feeds "settings": the app config, with its maintenance switch
        backend.route("settings", request -> backend.data("config").toString());

        // the league list as lines: "C|country" opens a country, "L|id|name|wikiLanguage|wikiEntry|playoffId"
        backend.route("soccer/leagueinformations/5", request -> {
            StringBuilder lines = new StringBuilder();
            for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
                JsonObject country = c.getAsJsonObject();
                lines.append("C|").append(country.get("country").getAsString()).append('\n');
                for (JsonElement l : country.getAsJsonArray("leagues")) {
                    JsonObject league = l.getAsJsonObject();
                    lines.append("L|").append(league.get("id").getAsString()).append('|').append(league.get("name").getAsString())
                            .append('|').append(league.get("wikiLanguage").getAsString()).append('|').append(league.get("wikiEntry").getAsString())
                            .append('|').append(league.get("playoffId").getAsInt()).append('\n');
                }
            }
            return lines.toString();
        });

        // team logos changed after updated_at (seconds; empty means all)
        backend.route("soccer/teamlogos", request -> {
            long since = request.param("updated_at").isEmpty() ? 0 : Long.parseLong(request.param("updated_at"));
            JsonArray logos = new JsonArray();
            for (JsonElement l : backend.data("logos").getAsJsonArray()) {
                if (l.getAsJsonObject().get("updated").getAsLong() > since) {
                    JsonObject logo = new JsonObject();
                    logo.add("id", l.getAsJsonObject().get("id"));
                    logos.add(logo);
                }
            }
            JsonObject root = new JsonObject();
            root.add("logos", logos);
            return root.toString();
        });

        // the user's synced settings (SyncResponse), with the favourites userAttributeUpdate/3 stored:
        // leagues (as leagues and favoriteLeagues), favoriteTeams, the players (teams) and the
        // followed users (followingUsers), each with its name; an unknown user gets status FAIL
        backend.route("api/v1/android/user/getSettings", request -> {
            JsonObject user = user(backend, request.param("userId"));
            JsonObject response = new JsonObject();
            if (user == null) {
                response.addProperty("status", "FAIL");
                return response.toString();
            }
            response.addProperty("status", "OK");
            for (String key : new String[] {"name", "displayName", "avatarUrl", "photoUrl", "countryLabel", "rank", "level", "points"}) {
                response.add(key, user.get(key));
            }
            response.addProperty("isPrivate", user.get("isPrivate").getAsBoolean());
            response.addProperty("verified", user.get("verified").getAsBoolean());
            response.addProperty("notificationFlags", user.get("notificationFlags").getAsLong());
            response.add("teamSubscriptions", user.get("teamSubscriptions"));
            JsonArray leagues = new JsonArray();
            for (JsonObject[] found : favouriteLeagues(backend, user)) {
                JsonObject league = new JsonObject();
                league.add("id", found[1].get("id"));
                league.add("name", found[1].get("name"));
                league.add("country", found[0].get("country"));
                leagues.add(league);
            }
            response.add("leagues", leagues);
            response.add("favoriteLeagues", leagues);
            JsonArray teams = new JsonArray();
            for (JsonObject found : favouriteTeams(backend, user)) {
                JsonObject team = new JsonObject();
                team.add("id", found.get("id"));
                team.add("name", found.get("name"));
                team.add("country", found.get("country"));
                teams.add(team);
            }
            response.add("favoriteTeams", teams);
            response.add("teams", user.getAsJsonArray("favoritePlayers"));
            JsonArray following = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("following")) {
                JsonObject followed = user(backend, id.getAsString());
                if (followed == null) continue;
                JsonObject entry = new JsonObject();
                entry.add("id", id);
                entry.add("name", followed.get("name"));
                following.add(entry);
            }
            response.add("followingUsers", following);
            return response.toString();
        });

        // the user's stored data: the order of the leagues and of the favourite leagues
        backend.route("api/v1/android/user/loadData", request -> {
            // a user the backend does not know has no stored data yet
            JsonObject user = user(backend, request.param("userId"));
            JsonObject userData = new JsonObject();
            userData.addProperty("leagues_order", user == null ? "" : user.get("leagues_order").getAsString());
            userData.addProperty("favorite_leagues_order", user == null ? "" : user.get("favorite_leagues_order").getAsString());
            JsonObject items = new JsonObject();
            items.add("user_data", userData);
            JsonObject response = new JsonObject();
            response.add("items", items);
            JsonObject root = new JsonObject();
            root.add("response", response);
            return root.toString();
        });
    }

    /** The country and league entries of the user's favourite leagues that leagues.json holds, in the user's order. */
    static List<JsonObject[]> favouriteLeagues(StandInBackend backend, JsonObject user) {
        List<JsonObject[]> leagues = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("favoriteLeagues")) {
            try {
                leagues.add(MatchRoutes.league(backend, id.getAsString()));
            } catch (StandInBackend.NotFound unknown) {
                // a league the data does not hold is left out
            }
        }
        return leagues;
    }

    /** The teams.json entries of the user's favourite teams, in the user's order. */
    static List<JsonObject> favouriteTeams(StandInBackend backend, JsonObject user) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("favoriteTeams")) {
            try {
                teams.add(ScoresRoutes.team(backend, id.getAsString()));
            } catch (StandInBackend.NotFound unknown) {
                // a team the data does not hold is left out
            }
        }
        return teams;
    }

    static JsonObject user(StandInBackend backend, String id) {
        JsonArray users = backend.data("users").getAsJsonArray();
        for (JsonElement u : users) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) return u.getAsJsonObject();
        }
        return null;
    }
}
