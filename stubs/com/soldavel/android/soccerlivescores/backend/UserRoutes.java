// Stand-in backend: sign-in (the e-mail check, the login code of every provider, sign-up and
// renames), the user profile with its followers and followed users, and the profile's updates
// (attributes such as the followed users and favourites, the picture), over the users of
// stubs/backend/users.json. Changes stay for the backend's life.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class UserRoutes {

    static void register(StandInBackend backend) {
        // addresses that chose a password before their account exists (userEmailAuth, then userRegister)
        Map<String, String> pendingPasswords = new HashMap<>();
        // attributes saved for device ids that are not a signed-in user
        Map<String, JsonObject> guests = new HashMap<>();

        // the e-mail check, as lines: "1" the address has an account and no (or no matching)
        // password came, "2" the sign-in may go on (right password, or a new address), "0" wrong password
        backend.route("userEmailAuth/1", request -> {
            String email = request.param("email");
            String code = request.param("code");
            JsonObject user = byEmail(backend, email);
            if (user == null) {
                if (!code.isEmpty()) pendingPasswords.put(email.toLowerCase(Locale.ROOT), code);
                return "2\n";
            }
            if (code.isEmpty()) return "1\n";
            return (user.has("password") && user.get("password").getAsString().equals(code) ? "2" : "0") + "\n";
        });

        // signup=1: redeems a login code (id) for the address in name: "2|userId" for an account
        // the address or the code already has, "1|userId" for a new one. signup=0: renames the user
        // id to name: "1" done, "0" unknown user, "2" the name is taken
        backend.route("userRegister/9", request -> {
            String name = request.param("name");
            String id = request.param("id");
            if (request.param("signup").equals("1")) {
                JsonObject user = byEmail(backend, name);
                if (user == null) user = byCode(backend, id);
                if (user != null) {
                    addCode(user, id);
                    return "2|" + user.get("id").getAsString();
                }
                return "1|" + newUser(backend, name, id, attributes(request.param("attributes")),
                        pendingPasswords.remove(name.toLowerCase(Locale.ROOT))).get("id").getAsString();
            }
            JsonObject user = CoreRoutes.user(backend, id);
            if (user == null) return "0";
            if (request.param("enforceUniqueUserName").equals("1")) {
                for (JsonElement u : users(backend)) {
                    JsonObject other = u.getAsJsonObject();
                    if (other != user && other.get("name").getAsString().equalsIgnoreCase(name)) return "2";
                }
            }
            user.addProperty("name", name);
            return "1";
        });

        // a user's profile as the viewer (userId) sees it
        backend.route("api/v1/android/user/getProfile", request -> {
            JsonObject user = CoreRoutes.user(backend, request.param("id"));
            if (user == null) throw new StandInBackend.NotFound("user " + request.param("id"));
            String viewer = request.param("userId");
            JsonObject info = new JsonObject();
            info.add("userName", user.get("name"));
            info.addProperty("isMe", user.get("id").getAsString().equals(viewer));
            info.addProperty("profilePicture", text(user, "profilePicture"));
            info.add("userCountry", user.get("country"));
            JsonArray followers = followers(backend, user);
            info.addProperty("followersCount", String.valueOf(followers.size()));
            info.add("points", user.get("points"));
            info.addProperty("pointsForNextLevel", String.valueOf(100 * (user.get("status").getAsInt() + 1)));
            info.add("status", user.get("status"));
            info.add("predictions", user.get("predictions"));
            info.add("predictionsWon", user.get("predictionsWon"));
            info.add("lastSeen", user.get("lastSeen"));
            info.addProperty("lastSeenEventId", "");
            info.addProperty("pendingPredictions", 0);
            info.addProperty("pushDeviceType", "5");
            info.add("notificationDefaults", user.get("notificationFlags"));
            info.addProperty("hasNoAds", false);
            info.add("isModerator", user.get("isModerator"));
            info.addProperty("isTvScheduleMaintainer", false);
            info.add("badges", user.get("badges"));

            JsonObject profile = new JsonObject();
            profile.add("GeneralInfo", info);
            JsonArray leagues = new JsonArray();
            for (JsonObject[] found : CoreRoutes.favouriteLeagues(backend, user)) {
                JsonObject league = new JsonObject();
                league.add("id", found[1].get("id"));
                league.add("league", found[1].get("name"));
                league.add("country", found[0].get("country"));
                leagues.add(league);
            }
            profile.add("FavoriteLeagues", leagues);
            profile.add("FavoritePlayers", user.getAsJsonArray("favoritePlayers"));
            JsonArray teams = new JsonArray();
            for (JsonObject found : CoreRoutes.favouriteTeams(backend, user)) {
                JsonObject team = new JsonObject();
                team.add("id", found.get("id"));
                team.add("name", found.get("name"));
                teams.add(team);
            }
            profile.add("FavoriteTeams", teams);
            JsonArray following = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("following")) {
                JsonObject followed = CoreRoutes.user(backend, id.getAsString());
                if (followed != null) following.add(summary(followed, viewer));
            }
            profile.add("FollowingUsers", following);
            JsonArray userFollowers = new JsonArray();
            for (JsonElement follower : followers) userFollowers.add(summary(follower.getAsJsonObject(), viewer));
            profile.add("UserFollowers", userFollowers);
            profile.add("Watchlist", new JsonArray());

            JsonObject items = new JsonObject();
            items.add("UserProfile", profile);
            JsonObject response = new JsonObject();
            response.add("items", items);
            JsonObject root = new JsonObject();
            root.add("response", response);
            return root.toString();
        });

        // one attribute of the user: the followed users (FOLLOWING_USERS), favourite teams
        // (FAVORITE_TEAMS_V2), players (FAVORITE_PLAYERS) and leagues (FAVORITE_LEAGUES_V2), sent as
        // "id,name,id,name," pairs (a trailing comma) or as "id,id"; other attributes are kept as sent
        backend.route("userAttributeUpdate/3", request -> {
            String userId = request.param("userId");
            JsonObject user = CoreRoutes.user(backend, userId);
            if (user == null) user = guests.computeIfAbsent(userId, key -> new JsonObject());
            String value = request.param("value");
            String[] parts = value.isEmpty() ? new String[0] : value.split(",", -1);
            int step = value.endsWith(",") ? 2 : 1;
            switch (request.param("id")) {
                case "FOLLOWING_USERS":
                    user.add("following", ids(parts, step));
                    break;
                case "FAVORITE_TEAMS_V2":
                    user.add("favoriteTeams", ids(parts, step));
                    break;
                case "FAVORITE_LEAGUES_V2":
                    user.add("favoriteLeagues", ids(parts, step));
                    break;
                case "FAVORITE_PLAYERS": {
                    JsonArray players = new JsonArray();
                    for (int i = 0; i < parts.length; i += step) {
                        if (parts[i].isEmpty()) continue;
                        JsonObject player = new JsonObject();
                        player.addProperty("id", parts[i]);
                        player.addProperty("name", step == 2 && i + 1 < parts.length ? parts[i + 1] : playerName(backend, parts[i]));
                        players.add(player);
                    }
                    user.add("favoritePlayers", players);
                    break;
                }
                default: {
                    JsonObject attributes = user.has("attributes") ? user.getAsJsonObject("attributes") : new JsonObject();
                    attributes.addProperty(request.param("id"), value);
                    user.add("attributes", attributes);
                }
            }
            return "1\n";
        });

        // the user's picture: userId with a Base64 picture sets it, userId alone removes it,
        // userIdHash with a moderator's moderatorId removes another user's picture
        backend.route("userPictureUpdate/1", request -> {
            if (!request.param("userIdHash").isEmpty()) {
                JsonObject moderator = CoreRoutes.user(backend, request.param("moderatorId"));
                JsonObject user = CoreRoutes.user(backend, request.param("userIdHash"));
                if (moderator == null || user == null || !moderator.get("isModerator").getAsBoolean()) return "0";
                user.remove("picture");
                user.addProperty("profilePicture", "");
                return "1";
            }
            JsonObject user = CoreRoutes.user(backend, request.param("userId"));
            if (user == null) return "0";
            String picture = request.param("picture");
            if (picture.isEmpty()) {
                user.remove("picture");
                user.addProperty("profilePicture", "");
            } else {
                // served by userpicture/1; the address changes with each new picture
                int version = user.has("pictureVersion") ? user.get("pictureVersion").getAsInt() + 1 : 1;
                user.addProperty("picture", picture);
                user.addProperty("pictureVersion", version);
                user.addProperty("profilePicture", backend.url() + "userpicture/1?id=" + user.get("id").getAsString() + "&v=" + version);
            }
            return "1";
        });

        // a user's picture (the Base64 one userPictureUpdate stored), at the address the app's
        // screens build from the user id
        backend.binaryRoute("userpicture/1", request -> {
            JsonObject user = CoreRoutes.user(backend, request.param("id"));
            if (user == null || text(user, "picture").isEmpty()) throw new StandInBackend.NotFound("picture of " + request.param("id"));
            return new String(Base64.getMimeDecoder().decode(text(user, "picture")), StandardCharsets.ISO_8859_1);
        });
    }

    private static JsonArray users(StandInBackend backend) {
        return backend.data("users").getAsJsonArray();
    }

    private static JsonObject byEmail(StandInBackend backend, String email) {
        for (JsonElement u : users(backend)) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("email") && user.get("email").getAsString().equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private static JsonObject byCode(StandInBackend backend, String code) {
        if (code.isEmpty()) return null;
        for (JsonElement u : users(backend)) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("codes") && user.getAsJsonArray("codes").contains(new JsonPrimitive(code))) return user;
        }
        return null;
    }

    private static void addCode(JsonObject user, String code) {
        if (!user.has("codes")) user.add("codes", new JsonArray());
        JsonArray codes = user.getAsJsonArray("codes");
        if (!code.isEmpty() && !codes.contains(new JsonPrimitive(code))) codes.add(code);
    }

    /** The sign-in's details, "KEY;value;KEY;value;" (GSIGN_IN_ACCOUNT_NAME, FB_ID, ...). */
    private static Map<String, String> attributes(String text) {
        Map<String, String> attributes = new HashMap<>();
        String[] parts = text.split(";", -1);
        for (int i = 0; i + 1 < parts.length; i += 2) attributes.put(parts[i], parts[i + 1]);
        return attributes;
    }

    /**
     * A new account: its id starts as its login code does ("6" e-mail and account picker, "7"
     * Facebook, "8" Google), the ids the app lets rename themselves being those of "6"; its name is
     * the address's local part, made unique.
     */
    private static JsonObject newUser(StandInBackend backend, String email, String code, Map<String, String> attributes, String password) {
        JsonArray users = users(backend);
        String id = (code.isEmpty() ? "" : code.substring(0, 1)) + (users.size() + 1);
        while (CoreRoutes.user(backend, id) != null) id = id + "0";
        String base = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        String name = base;
        for (int n = 2; taken(backend, name); n++) name = base + n;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("email", email);
        if (password != null) user.addProperty("password", password);
        String displayName = attributes.get("GSIGN_IN_ACCOUNT_NAME");
        user.addProperty("displayName", displayName == null || displayName.isEmpty() ? name : displayName);
        user.addProperty("avatarUrl", "");
        String photo = attributes.containsKey("GSIGN_IN_IMAGE") ? attributes.get("GSIGN_IN_IMAGE") : attributes.get("FB_PROFILE_PICTURE");
        user.addProperty("photoUrl", photo == null ? "" : photo);
        user.addProperty("countryLabel", "");
        user.addProperty("country", "");
        user.addProperty("rank", "");
        user.addProperty("level", "0");
        user.addProperty("points", "0");
        user.addProperty("isPrivate", false);
        user.addProperty("verified", false);
        user.addProperty("notificationFlags", 0);
        user.add("teamSubscriptions", new JsonArray());
        user.addProperty("leagues_order", "");
        user.addProperty("favorite_leagues_order", "");
        user.addProperty("status", 0);
        user.addProperty("predictions", "0");
        user.addProperty("predictionsWon", "0");
        user.addProperty("lastSeen", "Online");
        user.addProperty("badges", "");
        user.addProperty("isModerator", false);
        user.add("favoriteTeams", new JsonArray());
        user.add("favoriteLeagues", new JsonArray());
        user.add("favoritePlayers", new JsonArray());
        user.add("following", new JsonArray());
        user.add("codes", new JsonArray());
        addCode(user, code);
        users.add(user);
        return user;
    }

    private static boolean taken(StandInBackend backend, String name) {
        for (JsonElement u : users(backend)) {
            if (u.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) return true;
        }
        return false;
    }

    /** The users whose followed users hold this one. */
    private static JsonArray followers(StandInBackend backend, JsonObject user) {
        JsonArray followers = new JsonArray();
        for (JsonElement u : users(backend)) {
            JsonObject other = u.getAsJsonObject();
            if (other.has("following") && other.getAsJsonArray("following").contains(user.get("id"))) followers.add(other);
        }
        return followers;
    }

    /** A user in a followers or following list. */
    private static JsonObject summary(JsonObject user, String viewer) {
        JsonObject summary = new JsonObject();
        summary.add("id", user.get("id"));
        summary.add("userName", user.get("name"));
        summary.add("status", user.get("status"));
        summary.addProperty("isMe", user.get("id").getAsString().equals(viewer));
        summary.addProperty("hasProfilePicture", !text(user, "profilePicture").isEmpty());
        summary.add("lastSeen", user.get("lastSeen"));
        return summary;
    }

    /** Every step-th field from the first: the ids of "id,name,id,name," (2) or "id,id" (1). */
    private static JsonArray ids(String[] parts, int step) {
        JsonArray ids = new JsonArray();
        for (int i = 0; i < parts.length; i += step) {
            if (!parts[i].isEmpty()) ids.add(parts[i]);
        }
        return ids;
    }

    /** A player's name from the pickers', the profiles' or the scores' players; "" for another. */
    private static String playerName(StandInBackend backend, String id) {
        for (String file : new String[] {"fan_players", "profile_players", "scores_players"}) {
            for (JsonElement p : backend.data(file).getAsJsonArray()) {
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
