// Stand-in backend: the live scores. The matches of stubs/backend/matches.json are placed on days
// relative to today, so the day a request asks for picks its matches.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;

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
                    out.addProperty("featured", false);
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
    }

    /** A match as the app's event JSON (ModelParser.parseMatchJson). */
    static JsonObject event(StandInBackend backend, JsonObject match) throws StandInBackend.NotFound {
        JsonObject event = new JsonObject();
        event.add("id", match.get("id"));
        String status = match.get("status").getAsString();
        long statusId = status.equals("live") ? SECOND_HALF : status.equals("halftime") ? HALF_TIME
                : status.equals("finished") ? FINISHED : NOT_STARTED;
        event.addProperty("statusId", statusId);
        event.addProperty("minute", match.has("minute") ? match.get("minute").getAsString() : "0");
        LocalDate date = LocalDate.now(ZoneOffset.UTC).plusDays(match.get("day").getAsInt());
        event.addProperty("utcStartTime", date.atTime(LocalTime.parse(match.get("time").getAsString())).toEpochSecond(ZoneOffset.UTC) * 1000);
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
        event.addProperty("hasOdds", true);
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
