// Stand-in backend: the live scores, the day picked in the calendar, the esports games the scores
// pages add, the odds and box promotions of the scores screen, and the search. The matches of
// stubs/backend/matches.json (and the games of scores_esports.json) are placed on days relative to
// today, so the day a request asks for picks its matches.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ScoresRoutes {
    // the app's status bits (shared.football.core.app.constants.MatchStatus)
    static final long NOT_STARTED = 1L, FIRST_HALF = 1L << 1, HALF_TIME = 1L << 2, SECOND_HALF = 1L << 3, FINISHED = 1L << 11;

    static void register(StandInBackend backend) {
        // the overview of one day: day is the offset from today (-2..2), offset the device's UTC offset
        backend.route("api/v1/android/events/getOverview", request -> {
            int day = Integer.parseInt(request.param("day"));
            JsonArray leagues = new JsonArray();
            for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("leagues")) {
                    JsonObject league = l.getAsJsonObject();
                    JsonArray events = new JsonArray();
                    for (JsonElement m : backend.data("matches").getAsJsonArray()) {
                        JsonObject match = m.getAsJsonObject();
                        if (match.get("day").getAsInt() == day && match.get("league").getAsString().equals(league.get("id").getAsString())) {
                            events.add(event(backend, match));
                        }
                    }
                    if (events.size() == 0) continue;
                    JsonObject out = new JsonObject();
                    out.add("id", league.get("id"));
                    out.add("name", league.get("name"));
                    out.add("country", c.getAsJsonObject().get("country"));
                    out.add("playoffId", league.get("playoffId"));
                    out.addProperty("featured", league.has("featured") && league.get("featured").getAsBoolean());
                    out.addProperty("featuredInCountry", true);
                    JsonObject wiki = new JsonObject();
                    wiki.add("entry", league.get("wikiEntry"));
                    wiki.add("language", league.get("wikiLanguage"));
                    out.add("wiki", wiki);
                    out.add("events", events);
                    leagues.add(out);
                }
            }
            JsonObject overview = new JsonObject();
            overview.add("leagues", leagues);
            overview.addProperty("timestamp", System.currentTimeMillis() / 1000);
            overview.addProperty("forceUpdate", true);
            return wrap("Overview", overview);
        });

        // the matches of one day as score rows: an "L|..." row opens a league, its "E|..." rows
        // follow. date is a moment of the day (milliseconds), offset the device's UTC offset (s).
        backend.route("soccer/score/23", request -> {
            ZoneOffset zone = ZoneOffset.ofTotalSeconds(intParam(request, "offset"));
            LocalDate day = Instant.ofEpochMilli(Long.parseLong(request.param("date"))).atOffset(zone).toLocalDate();
            StringBuilder rows = new StringBuilder();
            for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
                String country = c.getAsJsonObject().get("country").getAsString();
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("leagues")) {
                    JsonObject league = l.getAsJsonObject();
                    List<JsonObject> events = new ArrayList<>();
                    for (JsonElement m : backend.data("matches").getAsJsonArray()) {
                        JsonObject match = m.getAsJsonObject();
                        if (match.get("league").getAsString().equals(league.get("id").getAsString())
                                && Instant.ofEpochMilli(kickOff(match)).atOffset(zone).toLocalDate().equals(day)) {
                            events.add(event(backend, match));
                        }
                    }
                    if (events.isEmpty()) continue;
                    rows.append(String.join("|", "L", country, league.get("name").getAsString(), league.get("id").getAsString(),
                            league.get("wikiLanguage").getAsString(), league.get("wikiEntry").getAsString(), "", "", "",
                            String.valueOf(league.get("playoffId").getAsInt()))).append('\n');
                    for (JsonObject e : events) rows.append(scoreRow(e)).append('\n');
                }
            }
            return rows.toString();
        });

        // the esports games of a day (date "y-M-d" on the device's clock, offset its UTC offset in
        // seconds): {"data": {"groups": [{id, title, games: [...]}]}} with the times on that clock
        backend.route("games/esports", request -> {
            ZoneOffset zone = ZoneOffset.ofTotalSeconds(intParam(request, "offset"));
            LocalDate date = LocalDate.parse(request.param("date"), DateTimeFormatter.ofPattern("y-M-d", Locale.ROOT));
            long day = ChronoUnit.DAYS.between(LocalDate.now(zone), date);
            JsonArray groups = new JsonArray();
            for (JsonElement g : backend.data("scores_esports").getAsJsonArray()) {
                JsonObject group = g.getAsJsonObject();
                JsonArray games = new JsonArray();
                for (JsonElement e : group.getAsJsonArray("games")) {
                    JsonObject game = e.getAsJsonObject();
                    if (game.get("day").getAsLong() != day) continue;
                    JsonObject out = new JsonObject();
                    for (String key : new String[]{"id", "homeId", "awayId", "homeName", "awayName", "time", "status"}) out.add(key, game.get(key));
                    long start = LocalDateTime.of(date, LocalTime.parse(game.get("time").getAsString())).toEpochSecond(zone) * 1000;
                    out.addProperty("date", String.valueOf(start));
                    out.addProperty("homeGoals", game.has("score") ? game.getAsJsonArray("score").get(0).getAsInt() : 0);
                    out.addProperty("awayGoals", game.has("score") ? game.getAsJsonArray("score").get(1).getAsInt() : 0);
                    games.add(out);
                }
                if (games.size() == 0) continue;
                JsonObject out = new JsonObject();
                out.add("id", group.get("id"));
                out.add("title", group.get("title"));
                out.add("games", games);
                groups.add(out);
            }
            JsonObject data = new JsonObject();
            data.add("groups", groups);
            JsonObject root = new JsonObject();
            root.add("data", data);
            return root.toString();
        });

        // the bookmakers' three-way odds of the matches that have them
        backend.route("odd-promotions", request -> {
            JsonArray promotions = new JsonArray();
            for (JsonElement o : backend.data("scores_promotions").getAsJsonObject().getAsJsonArray("odds")) {
                JsonObject odds = o.getAsJsonObject();
                JsonArray values = odds.getAsJsonArray("odds");
                JsonObject out = new JsonObject();
                out.add("event_id", odds.get("event"));
                out.add("provider_id", odds.get("provider"));
                out.add("3way_1_odd", values.get(0));
                out.add("3way_x_odd", values.get(1));
                out.add("3way_2_odd", values.get(2));
                promotions.add(out);
            }
            JsonObject root = new JsonObject();
            root.add("games_promotions", promotions);
            return root.toString();
        });

        // the scores screen's message box: the banner as JSON text in "box_message"
        backend.route("box-message-promotion", request -> {
            JsonObject root = new JsonObject();
            root.addProperty("box_message", backend.data("scores_promotions").getAsJsonObject().get("box").toString());
            return root.toString();
        });

        // the search of teams or players whose name holds q (any case), as one pipe-separated
        // stream: "S|count", then per team id|name|country|followers, per player
        // id|name|number|position|team
        backend.route("soccer/search/2", request -> {
            if (!request.param("featured").isEmpty()) return FanRoutes.featured(backend, request);
            String q = request.param("q").toLowerCase(Locale.ROOT);
            List<String> fields = new ArrayList<>();
            if (request.param("type").equals("team")) {
                for (JsonElement t : backend.data("teams").getAsJsonArray()) {
                    JsonObject team = t.getAsJsonObject();
                    if (!team.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) continue;
                    int followers = 0;
                    for (JsonElement u : backend.data("users").getAsJsonArray()) {
                        JsonObject user = u.getAsJsonObject();
                        if (user.has("teamSubscriptions") && user.getAsJsonArray("teamSubscriptions").contains(team.get("id"))) followers++;
                    }
                    fields.add(team.get("id").getAsString() + "|" + team.get("name").getAsString() + "|"
                            + team.get("country").getAsString() + "|" + followers);
                }
            } else if (request.param("type").equals("player")) {
                for (JsonElement p : backend.data("scores_players").getAsJsonArray()) {
                    JsonObject player = p.getAsJsonObject();
                    if (!player.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) continue;
                    fields.add(player.get("id").getAsString() + "|" + player.get("name").getAsString() + "|"
                            + player.get("number").getAsString() + "|" + player.get("position").getAsString() + "|"
                            + team(backend, player.get("team").getAsString()).get("name").getAsString());
                }
            } else {
                throw new StandInBackend.NotFound("search type " + request.param("type"));
            }
            StringBuilder out = new StringBuilder("S|" + fields.size());
            for (String f : fields) out.append('|').append(f);
            return out.toString();
        });
    }

    private static int intParam(StandInBackend.Request request, String name) {
        String value = request.param(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** A match's kick-off (UTC milliseconds): its time on the day it is placed on. */
    static long kickOff(JsonObject match) {
        LocalDate date = LocalDate.now(ZoneOffset.UTC).plusDays(match.get("day").getAsInt());
        return date.atTime(LocalTime.parse(match.get("time").getAsString())).toEpochSecond(ZoneOffset.UTC) * 1000;
    }

    /** An event (as event() makes it) as the "E|..." score row ModelParser.parseEvent reads. */
    private static String scoreRow(JsonObject event) {
        JsonArray participants = event.getAsJsonArray("participants");
        JsonObject home = participants.get(0).getAsJsonObject();
        JsonObject away = participants.get(1).getAsJsonObject();
        boolean scored = home.has("goals");
        String homeGoals = scored ? home.get("goals").getAsString() : "-";
        String awayGoals = scored ? away.get("goals").getAsString() : "-";
        return String.join("|", "E", event.get("id").getAsString(),
                home.get("id").getAsString(), home.get("name").getAsString(),
                away.get("id").getAsString(), away.get("name").getAsString(),
                event.get("statusId").getAsString(), event.get("minute").getAsString(), event.get("utcStartTime").getAsString(),
                homeGoals, awayGoals, scored ? homeGoals : "0", scored ? awayGoals : "0",
                home.has("redCards") ? home.get("redCards").getAsString() : "0", away.has("redCards") ? away.get("redCards").getAsString() : "0",
                "-", "-", "", event.get("hasOdds").getAsBoolean() ? "1" : "0", "0", "0",
                event.get("hasLineups").getAsBoolean() ? "1" : "0", "0", "1", "1", "");
    }

    /** A match as the app's event JSON (ModelParser.parseMatchJson); hasOdds when match_odds.json offers odds on it. */
    static JsonObject event(StandInBackend backend, JsonObject match) throws StandInBackend.NotFound {
        JsonObject event = new JsonObject();
        event.add("id", match.get("id"));
        String status = match.get("status").getAsString();
        long statusId = status.equals("live") ? SECOND_HALF : status.equals("halftime") ? HALF_TIME
                : status.equals("finished") ? FINISHED : NOT_STARTED;
        event.addProperty("statusId", statusId);
        event.addProperty("minute", match.has("minute") ? match.get("minute").getAsString() : "0");
        event.addProperty("utcStartTime", kickOff(match));
        JsonArray participants = new JsonArray();
        String[] sides = {"home", "away"};
        for (int i = 0; i < 2; i++) {
            JsonObject team = team(backend, match.get(sides[i]).getAsString());
            JsonObject p = new JsonObject();
            p.add("id", team.get("id"));
            p.add("name", team.get("name"));
            if (match.has("score")) p.addProperty("goals", match.getAsJsonArray("score").get(i).getAsInt());
            if (match.has("redCards")) p.addProperty("redCards", match.getAsJsonArray("redCards").get(i).getAsInt());
            p.addProperty("penaltyString", "-");
            p.addProperty("favoritable", true);
            participants.add(p);
        }
        event.add("participants", participants);
        event.addProperty("hasOdds", !MatchRoutes.offers(backend, match.get("id").getAsString()).isEmpty());
        event.addProperty("hasLineups", !status.equals("notstarted"));
        return event;
    }

    static JsonObject team(StandInBackend backend, String id) throws StandInBackend.NotFound {
        for (JsonElement t : backend.data("teams").getAsJsonArray()) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
        }
        throw new StandInBackend.NotFound("team " + id);
    }

    /** The {"response":{"items":{name: value}}} envelope of the api/v1 endpoints. */
    static String wrap(String name, JsonElement value) {
        JsonObject items = new JsonObject();
        items.add(name, value);
        JsonObject response = new JsonObject();
        response.add("items", items);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root.toString();
    }
}
