// Stand-in backend: the fan's own things. The favourites pickers' suggestions (teams and players), the
// watchlist of each user, predictions and the two leaderboards, the quiz (questions, levels, the
// scoring of the answers against the key stubs/backend/fan_quiz.json holds, the ranking, the stats)
// and the chat rooms. Computed from stubs/backend/fan_*.json, matches.json, teams.json, leagues.json
// and users.json; what users send (watchlists, predictions, quiz results, chat messages) stays for
// the backend's life.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class FanRoutes {
    /** The fields of one watchlist record (WatchlistAddTask): id, time, 9 settings, 8 reserved. */
    static final int WATCHLIST_RECORD_FIELDS = 19;
    static final int PREDICTIONS_PAGE_SIZE = 20;

    static void register(StandInBackend backend) {
        // watchlists and predictions of users who are not in users.json (guests, by local id)
        Map<String, JsonObject> guests = new HashMap<>();

        // adds the records of the body's "items" to the user's watchlist; the answer lists the
        // events it did not take ("E|id": unknown or finished)
        backend.route("soccer/watchListSet/2", request -> {
            JsonArray watchlist = watchlist(account(backend, guests, request.param("userId")));
            String[] fields = request.param("items").split(";", -1);
            StringBuilder rejected = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += WATCHLIST_RECORD_FIELDS) {
                String eventId = fields[i];
                JsonObject match = match(backend, eventId);
                if (match == null || text(match, "status").equals("finished")) {
                    rejected.append("E|").append(eventId).append('\n');
                } else if (!watchlist.contains(match.get("id"))) {
                    watchlist.add(eventId);
                }
            }
            return rejected.toString();
        });

        // the user's watchlist as score lines: "L|country|name|id|wikiLanguage|wikiEntry|..." and
        // after it the "E|..." lines of its events (ModelParser.parseLeagueLine, parseEvent)
        backend.route("soccer/getWatchList/23", request -> {
            JsonArray watchlist = watchlist(account(backend, guests, request.param("userId")));
            StringBuilder lines = new StringBuilder();
            for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("leagues")) {
                    JsonObject league = l.getAsJsonObject();
                    StringBuilder events = new StringBuilder();
                    for (JsonElement m : backend.data("matches").getAsJsonArray()) {
                        JsonObject match = m.getAsJsonObject();
                        if (text(match, "league").equals(text(league, "id")) && watchlist.contains(match.get("id"))) {
                            events.append(eventLine(backend, match)).append('\n');
                        }
                    }
                    if (events.length() == 0) continue;
                    lines.append("L|").append(text(c.getAsJsonObject(), "country")).append('|').append(text(league, "name"))
                            .append('|').append(text(league, "id")).append('|').append(text(league, "wikiLanguage"))
                            .append('|').append(text(league, "wikiEntry")).append("||||").append(league.get("playoffId").getAsInt())
                            .append("|0\n").append(events);
                }
            }
            return lines.toString();
        });

        // takes the events of eventIds ("id,id") off the user's watchlist
        backend.route("soccer/watchListEventRemove/1", request -> {
            JsonArray watchlist = watchlist(account(backend, guests, request.param("userId")));
            for (String eventId : request.param("eventIds").split(",")) {
                for (int i = watchlist.size() - 1; i >= 0; i--) {
                    if (watchlist.get(i).getAsString().equals(eventId)) watchlist.remove(i);
                }
            }
            return "1\n";
        });

        // a tip ("1", "X", "2") on a match that has not started, with a message; a new tip replaces
        // the user's earlier one on that match
        backend.route("predictionSubmit/1", request -> {
            JsonObject match = match(backend, request.param("id"));
            String tip = request.param("tip");
            if (match == null || !text(match, "status").equals("notstarted") || !(tip.equals("1") || tip.equals("X") || tip.equals("2"))) {
                return "0\n";
            }
            JsonArray tips = tips(account(backend, guests, request.param("userId")));
            for (int i = tips.size() - 1; i >= 0; i--) {
                if (text(tips.get(i).getAsJsonObject(), "eventId").equals(request.param("id"))) tips.remove(i);
            }
            JsonObject prediction = new JsonObject();
            prediction.addProperty("eventId", request.param("id"));
            prediction.addProperty("tip", tip);
            prediction.addProperty("message", request.param("message"));
            tips.add(prediction);
            return "1\n";
        });

        // the predictions of user id as viewer userId sees them, by day and league, latest day
        // first; another user's tips on matches not started are hidden (viewRestriction 1)
        backend.route("api/v1/android/user/getPredictions", request -> {
            JsonObject owner = account(backend, guests, request.param("id"));
            boolean own = request.param("id").equals(request.param("userId"));
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement t : tips(owner)) {
                JsonObject match = match(backend, text(t.getAsJsonObject(), "eventId"));
                if (match != null) entries.add(t.getAsJsonObject());
            }
            entries.sort((a, b) -> Long.compare(startTime(match(backend, text(b, "eventId"))), startTime(match(backend, text(a, "eventId")))));
            int page = request.param("page").isEmpty() ? 0 : Integer.parseInt(request.param("page"));
            int pending = 0;
            JsonArray days = new JsonArray();
            for (int i = page * PREDICTIONS_PAGE_SIZE; i < Math.min(entries.size(), (page + 1) * PREDICTIONS_PAGE_SIZE); i++) {
                JsonObject tip = entries.get(i);
                JsonObject match = match(backend, text(tip, "eventId"));
                boolean started = !text(match, "status").equals("notstarted");
                if (!started) pending++;
                long day = LocalDate.now(ZoneOffset.UTC).plusDays(match.get("day").getAsInt()).atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000;
                JsonObject dayJson = lastWith(days, "eventsDay", day);
                if (dayJson == null) {
                    dayJson = new JsonObject();
                    dayJson.addProperty("eventsDay", day);
                    dayJson.add("leagues", new JsonArray());
                    days.add(dayJson);
                }
                JsonObject leagueJson = lastWith(dayJson.getAsJsonArray("leagues"), "leagueId", text(match, "league"));
                if (leagueJson == null) {
                    leagueJson = leagueJson(backend, text(match, "league"));
                    leagueJson.add("predictions", new JsonArray());
                    dayJson.getAsJsonArray("leagues").add(leagueJson);
                }
                JsonObject entry = new JsonObject();
                if (!own && !started) {
                    entry.addProperty("viewRestriction", 1);
                } else {
                    String result = result(match);
                    entry.addProperty("eventId", text(match, "id"));
                    entry.addProperty("predict", text(tip, "tip"));
                    entry.addProperty("message", text(tip, "message"));
                    entry.addProperty("result", result);
                    entry.addProperty("evaluated", text(match, "status").equals("finished"));
                    entry.addProperty("points", text(match, "status").equals("finished") ? (result.equals(text(tip, "tip")) ? "3" : "0") : "");
                    entry.addProperty("startTime", startTime(match));
                    entry.addProperty("statusId", ScoresRoutes.event(backend, match).get("statusId").getAsLong());
                    entry.addProperty("goals", match.has("score") ? match.getAsJsonArray("score").get(0).getAsInt() + ":" + match.getAsJsonArray("score").get(1).getAsInt() : "");
                    entry.addProperty("teamOne", text(ScoresRoutes.team(backend, text(match, "home")), "name"));
                    entry.add("teamOneId", match.get("home"));
                    entry.addProperty("teamTwo", text(ScoresRoutes.team(backend, text(match, "away")), "name"));
                    entry.add("teamTwoId", match.get("away"));
                }
                leagueJson.getAsJsonArray("predictions").add(entry);
            }
            JsonObject predictions = new JsonObject();
            predictions.addProperty("pageCount", Math.max(1, (entries.size() + PREDICTIONS_PAGE_SIZE - 1) / PREDICTIONS_PAGE_SIZE));
            predictions.addProperty("pendingCount", pending);
            predictions.add("days", days);
            return ScoresRoutes.wrap("Predictions", predictions);
        });

        // the users by points, the asking user (userId) marked; one outside the top 50 comes last
        backend.route("api/v1/android/user/getLeaderboardPoints", request -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement u : backend.data("users").getAsJsonArray()) {
                JsonObject user = u.getAsJsonObject();
                JsonObject row = leaderboardRow(user, request.param("userId"));
                row.addProperty("points", Double.parseDouble(text(user, "points")));
                users.add(row);
            }
            users.sort((a, b) -> Double.compare(b.get("points").getAsDouble(), a.get("points").getAsDouble()));
            return leaderboard(users);
        });

        // the users by the accuracy of their evaluated predictions, then by their number; the tips
        // sent here count once their match has ended
        backend.route("api/v1/android/user/getLeaderboard", request -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement u : backend.data("users").getAsJsonArray()) {
                JsonObject user = u.getAsJsonObject();
                int predictions = Integer.parseInt(text(user, "predictions"));
                int won = Integer.parseInt(text(user, "predictionsWon"));
                for (JsonElement t : tips(user)) {
                    JsonObject match = match(backend, text(t.getAsJsonObject(), "eventId"));
                    if (match == null || !text(match, "status").equals("finished")) continue;
                    predictions++;
                    if (result(match).equals(text(t.getAsJsonObject(), "tip"))) won++;
                }
                JsonObject row = leaderboardRow(user, request.param("userId"));
                row.addProperty("predictions", predictions);
                row.addProperty("accuracy", String.format(Locale.ROOT, "%.1f", predictions == 0 ? 0.0 : 100.0 * won / predictions));
                users.add(row);
            }
            users.sort((a, b) -> {
                int byAccuracy = Double.compare(Double.parseDouble(text(b, "accuracy")), Double.parseDouble(text(a, "accuracy")));
                return byAccuracy != 0 ? byAccuracy : Integer.compare(b.get("predictions").getAsInt(), a.get("predictions").getAsInt());
            });
            return leaderboard(users);
        });

        // the quiz of the user's level: that level's questions, without the key
        backend.route("quiz/start", request -> {
            JsonObject player = quizPlayer(backend, request.param("user_id"));
            JsonObject level = quizLevel(backend, player.get("level").getAsInt());
            JsonArray quiz = new JsonArray();
            for (JsonElement q : quiz(backend).getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (question.get("level").getAsInt() != level.get("level").getAsInt() || quiz.size() >= level.get("questions").getAsInt()) continue;
                JsonObject shown = new JsonObject();
                shown.add("id", question.get("id"));
                shown.add("title", question.get("title"));
                shown.add("answers", question.get("answers"));
                quiz.add(shown);
            }
            JsonObject data = new JsonObject();
            data.add("quiz", quiz);
            return wrapData(data);
        });

        // scores the answers against the key: a quiz is won with the level's questions_success
        // right answers; it gives the level's points, and quizzes_to_level_up won quizzes a level up
        backend.route("quiz/finish", request -> {
            JsonObject player = quizPlayer(backend, request.param("user_id"));
            JsonObject level = quizLevel(backend, player.get("level").getAsInt());
            JsonArray answers = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonObject("answers").getAsJsonArray("answers");
            int correct = 0;
            for (JsonElement a : answers) {
                JsonObject answer = a.getAsJsonObject();
                for (JsonElement q : quiz(backend).getAsJsonArray("questions")) {
                    JsonObject question = q.getAsJsonObject();
                    if (text(question, "id").equals(text(answer, "question")) && text(question, "correct").equals(text(answer, "answer"))) {
                        correct++;
                    }
                }
            }
            boolean won = correct >= level.get("questions_success").getAsInt();
            boolean levelUp = false;
            player.addProperty("correct_answers", player.get("correct_answers").getAsInt() + correct);
            player.addProperty("total", player.get("total").getAsInt() + answers.size());
            if (won) {
                player.addProperty("wins", player.get("wins").getAsInt() + 1);
                player.addProperty("points", player.get("points").getAsInt() + level.get("points").getAsInt());
                player.addProperty("quizzes_succeeded", player.get("quizzes_succeeded").getAsInt() + 1);
                boolean topLevel = quizLevel(backend, player.get("level").getAsInt() + 1) == level;
                if (!topLevel && player.get("quizzes_succeeded").getAsInt() >= level.get("quizzes_to_level_up").getAsInt()) {
                    player.addProperty("level", player.get("level").getAsInt() + 1);
                    player.addProperty("quizzes_succeeded", 0);
                    levelUp = true;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("level_up", levelUp);
            data.addProperty("finish", true);
            data.addProperty("correct_answers", correct);
            return wrapData(data);
        });

        // every level with its rules
        backend.route("quiz/levels", request -> {
            JsonArray levels = new JsonArray();
            for (JsonElement l : quiz(backend).getAsJsonArray("levels")) levels.add(levelJson(l.getAsJsonObject()));
            JsonObject root = new JsonObject();
            root.add("data", levels);
            return root.toString();
        });

        // the quiz players by points (at most limit)
        backend.route("quiz/ranking", request -> {
            List<JsonObject> players = new ArrayList<>();
            for (JsonElement p : quiz(backend).getAsJsonArray("players")) players.add(p.getAsJsonObject());
            players.sort((a, b) -> Integer.compare(b.get("points").getAsInt(), a.get("points").getAsInt()));
            int limit = request.param("limit").isEmpty() ? players.size() : Integer.parseInt(request.param("limit"));
            JsonArray ranking = new JsonArray();
            for (JsonObject player : players.subList(0, Math.min(limit, players.size()))) {
                JsonObject row = new JsonObject();
                row.add("user_id", player.get("user_id"));
                row.add("total", player.get("total"));
                row.add("total_succeeded", player.get("correct_answers"));
                row.add("points", player.get("points"));
                JsonObject user = new JsonObject();
                JsonObject account = CoreRoutes.user(backend, text(player, "user_id"));
                user.addProperty("USER_NAME", account == null ? "Guest" : text(account, "name"));
                user.addProperty("PROFILE_PICTURE", account == null ? "" : text(account, "photoUrl"));
                row.add("user", user);
                row.add("quiz_level", levelJson(quizLevel(backend, player.get("level").getAsInt())));
                ranking.add(row);
            }
            JsonObject root = new JsonObject();
            root.add("data", ranking);
            return root.toString();
        });

        // the user's level with progress and totals, and the place in the ranking
        backend.route("quiz/user/stats", request -> {
            JsonObject player = quizPlayer(backend, request.param("user_id"));
            JsonObject userLevel = levelJson(quizLevel(backend, player.get("level").getAsInt()));
            userLevel.add("quizzes_succeeded", player.get("quizzes_succeeded"));
            userLevel.add("correct_answers", player.get("correct_answers"));
            userLevel.add("wins", player.get("wins"));
            userLevel.add("points", player.get("points"));
            int position = 1;
            JsonArray players = quiz(backend).getAsJsonArray("players");
            for (JsonElement p : players) {
                if (p.getAsJsonObject().get("points").getAsInt() > player.get("points").getAsInt()) position++;
            }
            JsonObject ranking = new JsonObject();
            ranking.addProperty("position", position);
            ranking.addProperty("total", players.size());
            ranking.add("total_succeeded", player.get("correct_answers"));
            ranking.add("points", player.get("points"));
            JsonObject data = new JsonObject();
            data.add("user_quiz_level", userLevel);
            data.add("user_quiz_ranking", ranking);
            return wrapData(data);
        });

        // a chat room's lines: a match room starts with the match ("L", then "E"), then every
        // message "M|type|userHashId|userName|userStatus|hasProfilePicture|own|tip|message"
        backend.route("chat/14", request -> {
            String room = request.param("id");
            StringBuilder lines = new StringBuilder();
            JsonObject match = match(backend, room);
            if (match != null) {
                JsonObject league = leagueJson(backend, text(match, "league"));
                JsonObject wiki = league.getAsJsonObject("wiki");
                lines.append("L|").append(text(league, "leagueCountry")).append('|').append(text(league, "leagueName")).append('|')
                        .append(text(league, "leagueId")).append('|').append(text(wiki, "language")).append('|').append(text(wiki, "entry"))
                        .append("||||").append(text(league, "playoffId")).append("|0\n").append(eventLine(backend, match)).append('\n');
            }
            for (JsonElement m : chatRoom(backend, room)) {
                JsonObject message = m.getAsJsonObject();
                JsonObject author = CoreRoutes.user(backend, text(message, "userId"));
                lines.append("M|").append(message.get("type").getAsInt()).append('|').append(text(message, "userId")).append('|')
                        .append(text(message, "userName")).append('|').append(author == null ? 0 : author.get("status").getAsInt()).append('|')
                        .append(author != null && !text(author, "photoUrl").isEmpty() ? 1 : 0).append('|')
                        .append(!text(message, "userId").isEmpty() && text(message, "userId").equals(request.param("userId")) ? 1 : 0).append('|')
                        .append(text(message, "tip")).append('|').append(text(message, "message").replace('\n', ' ')).append('\n');
            }
            return lines.toString();
        });

        // a message to a room by a signed-in user; it shows in the room's next read
        backend.route("chatMessageSubmit/1", request -> {
            String message = request.param("message").trim();
            if (request.param("userId").isEmpty() || message.isEmpty()) return "0\n";
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", request.param("userId"));
            entry.addProperty("userName", request.param("userName"));
            entry.addProperty("type", 0);
            entry.addProperty("message", message);
            chatRoom(backend, request.param("id")).add(entry);
            return "1\n";
        });
    }

    /**
     * The favourites pickers' lists (soccer/search/2 with featured=1 for the suggestions or 0 for
     * a typed search of names holding q, which ScoresRoutes' search hands over):
     * "R|id|name|country|league|image" teams, "R|id|name|country|team|position" players.
     */
    static String featured(StandInBackend backend, StandInBackend.Request request) throws StandInBackend.NotFound {
        StringBuilder lines = new StringBuilder();
        boolean suggestions = request.param("featured").equals("1");
        String q = request.param("q").toLowerCase(java.util.Locale.ROOT);
        if (request.param("type").equals("team")) {
            JsonArray featuredTeams = backend.data("fan_featured").getAsJsonObject().getAsJsonArray("team");
            for (JsonElement t : backend.data("teams").getAsJsonArray()) {
                JsonObject team = t.getAsJsonObject();
                if (suggestions ? !featuredTeams.contains(team.get("id")) : !text(team, "name").toLowerCase(java.util.Locale.ROOT).contains(q)) continue;
                lines.append("R|").append(text(team, "id")).append('|').append(text(team, "name")).append('|')
                        .append(text(team, "country")).append('|').append(leagueName(backend, text(team, "league")))
                        .append('|').append(backend.url()).append("soccer/teamlogo/2?id=").append(text(team, "id")).append('\n');
            }
        } else if (request.param("type").equals("player")) {
            for (JsonElement p : backend.data("fan_players").getAsJsonArray()) {
                JsonObject player = p.getAsJsonObject();
                if (suggestions ? !player.get("featured").getAsBoolean() : !text(player, "name").toLowerCase(java.util.Locale.ROOT).contains(q)) continue;
                lines.append("R|").append(text(player, "id")).append('|').append(text(player, "name")).append('|')
                        .append(text(player, "country")).append('|').append(text(ScoresRoutes.team(backend, text(player, "team")), "name"))
                        .append('|').append(text(player, "position")).append('\n');
            }
        }
        return lines.toString();
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String leagueName(StandInBackend backend, String leagueId) {
        return text(leagueJson(backend, leagueId), "leagueName");
    }

    /** A league as the predictions JSON has it: leagueId, leagueName, leagueCountry, playoffId, wiki. */
    private static JsonObject leagueJson(StandInBackend backend, String leagueId) {
        JsonObject out = new JsonObject();
        for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("leagues")) {
                JsonObject league = l.getAsJsonObject();
                if (!text(league, "id").equals(leagueId)) continue;
                out.addProperty("leagueId", leagueId);
                out.add("leagueName", league.get("name"));
                out.add("leagueCountry", c.getAsJsonObject().get("country"));
                out.add("playoffId", league.get("playoffId"));
                JsonObject wiki = new JsonObject();
                wiki.add("entry", league.get("wikiEntry"));
                wiki.add("language", league.get("wikiLanguage"));
                out.add("wiki", wiki);
            }
        }
        return out;
    }

    private static JsonObject match(StandInBackend backend, String id) {
        for (JsonElement m : backend.data("matches").getAsJsonArray()) {
            if (text(m.getAsJsonObject(), "id").equals(id)) return m.getAsJsonObject();
        }
        return null;
    }

    private static long startTime(JsonObject match) {
        return LocalDate.now(ZoneOffset.UTC).plusDays(match.get("day").getAsInt())
                .atTime(LocalTime.parse(text(match, "time"))).toEpochSecond(ZoneOffset.UTC) * 1000;
    }

    /** "1" home win, "X" draw, "2" away win; "" before the end. */
    private static String result(JsonObject match) {
        if (!text(match, "status").equals("finished")) return "";
        int home = match.getAsJsonArray("score").get(0).getAsInt();
        int away = match.getAsJsonArray("score").get(1).getAsInt();
        return home > away ? "1" : home < away ? "2" : "X";
    }

    /**
     * A match as a score line (ModelParser.parseEvent): E|id|homeId|home|awayId|away|statusId|
     * minute|utcStart|homeGoals|awayGoals|homeGoals|awayGoals|homeRed|awayRed|homePenalty|
     * awayPenalty|info|odds|playerStats|teamStats|lineups|video|homeFavoritable|awayFavoritable|
     * additionalInfo|round.
     */
    private static String eventLine(StandInBackend backend, JsonObject match) throws StandInBackend.NotFound {
        JsonObject event = ScoresRoutes.event(backend, match);
        JsonArray sides = event.getAsJsonArray("participants");
        JsonObject home = sides.get(0).getAsJsonObject();
        JsonObject away = sides.get(1).getAsJsonObject();
        int homeGoals = home.has("goals") ? home.get("goals").getAsInt() : 0;
        int awayGoals = away.has("goals") ? away.get("goals").getAsInt() : 0;
        boolean started = !text(match, "status").equals("notstarted");
        return "E|" + text(match, "id") + '|' + text(home, "id") + '|' + text(home, "name") + '|' + text(away, "id") + '|'
                + text(away, "name") + '|' + event.get("statusId").getAsLong() + '|' + text(event, "minute") + '|'
                + event.get("utcStartTime").getAsLong() + '|' + (started ? homeGoals : "-") + '|' + (started ? awayGoals : "-") + '|'
                + homeGoals + '|' + awayGoals + '|' + (home.has("redCards") ? home.get("redCards").getAsInt() : 0) + '|'
                + (away.has("redCards") ? away.get("redCards").getAsInt() : 0) + "|-|-||1|0|0|" + (started ? 1 : 0) + "|0|1|1||";
    }

    /** The user of users.json, or the guest record kept here for an id it does not hold. */
    private static JsonObject account(StandInBackend backend, Map<String, JsonObject> guests, String userId) {
        JsonObject user = CoreRoutes.user(backend, userId);
        return user != null ? user : guests.computeIfAbsent(userId, key -> new JsonObject());
    }

    /** The watchlist's event ids: teamSubscriptions, as the settings sync reads them. */
    private static JsonArray watchlist(JsonObject account) {
        if (!account.has("teamSubscriptions")) account.add("teamSubscriptions", new JsonArray());
        return account.getAsJsonArray("teamSubscriptions");
    }

    private static JsonArray tips(JsonObject account) {
        if (!account.has("tips")) account.add("tips", new JsonArray());
        return account.getAsJsonArray("tips");
    }

    private static JsonObject lastWith(JsonArray array, String key, Object value) {
        if (array.size() == 0) return null;
        JsonObject last = array.get(array.size() - 1).getAsJsonObject();
        return text(last, key).equals(String.valueOf(value)) ? last : null;
    }

    private static JsonObject leaderboardRow(JsonObject user, String askingUserId) {
        JsonObject row = new JsonObject();
        row.add("id", user.get("id"));
        row.add("userName", user.get("name"));
        row.addProperty("status", String.valueOf(user.get("status").getAsInt()));
        row.addProperty("hasProfilePicture", !text(user, "photoUrl").isEmpty());
        row.addProperty("isMe", text(user, "id").equals(askingUserId));
        return row;
    }

    /** The top 50 rows, and the asking user's own row after them when it is further down. */
    private static String leaderboard(List<JsonObject> rows) {
        JsonArray top = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            if (i < 50 || rows.get(i).get("isMe").getAsBoolean()) top.add(rows.get(i));
        }
        JsonObject leaderboard = new JsonObject();
        leaderboard.add("Top50Users", top);
        return ScoresRoutes.wrap("Leaderboard", leaderboard);
    }

    private static JsonObject quiz(StandInBackend backend) {
        return backend.data("fan_quiz").getAsJsonObject();
    }

    /** The quiz record of a user; one who never played starts at level 1. */
    private static JsonObject quizPlayer(StandInBackend backend, String userId) {
        JsonArray players = quiz(backend).getAsJsonArray("players");
        for (JsonElement p : players) {
            if (text(p.getAsJsonObject(), "user_id").equals(userId)) return p.getAsJsonObject();
        }
        JsonObject player = new JsonObject();
        player.addProperty("user_id", userId);
        player.addProperty("level", 1);
        player.addProperty("quizzes_succeeded", 0);
        player.addProperty("points", 0);
        player.addProperty("correct_answers", 0);
        player.addProperty("total", 0);
        player.addProperty("wins", 0);
        players.add(player);
        return player;
    }

    /** The level's rules; a number past the last level gives the last. */
    private static JsonObject quizLevel(StandInBackend backend, int number) {
        JsonArray levels = quiz(backend).getAsJsonArray("levels");
        JsonObject found = levels.get(levels.size() - 1).getAsJsonObject();
        for (JsonElement l : levels) {
            if (l.getAsJsonObject().get("level").getAsInt() == number) found = l.getAsJsonObject();
        }
        return found;
    }

    /** A level as the app's QuizLevel reads it. */
    private static JsonObject levelJson(JsonObject level) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"level", "questions", "timer", "questions_success", "quizzes_to_level_up", "points"}) {
            out.add(key, level.get(key));
        }
        JsonObject difficulty = new JsonObject();
        difficulty.add("name", level.get("name"));
        out.add("difficulties", difficulty);
        return out;
    }

    private static String wrapData(JsonObject data) {
        JsonObject root = new JsonObject();
        root.add("data", data);
        return root.toString();
    }

    private static JsonArray chatRoom(StandInBackend backend, String room) {
        JsonObject rooms = backend.data("fan_chat").getAsJsonObject();
        if (!rooms.has(room)) rooms.add(room, new JsonArray());
        return rooms.getAsJsonArray(room);
    }
}
