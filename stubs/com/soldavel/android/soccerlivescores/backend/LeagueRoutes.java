// Stand-in backend: a league's page. The standings, fixtures and top scorers are computed from the
// league's matches (matches.json and the older ones of profile_matches.json) and its teams
// (teams.json); stubs/backend/league_details.json adds what the matches lack: each league's zones,
// who scored in the played matches, the referees, the Wikipedia summaries and the cups' knockout ties.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class LeagueRoutes {

    static void register(StandInBackend backend) {
        // the standings (StandingsLoader): response.items.Standings{live, tournaments[{name, teams[...]}]},
        // and the asked match with its league as Event{league, event}
        backend.route("api/v1/android/leagues/getStanding", request -> {
            JsonObject league = league(backend, request.param("leagueId"));
            JsonObject items = new JsonObject();
            items.add("Standings", standings(backend, league));
            JsonObject event = eventOf(backend, league, request.param("eventId"));
            if (event != null) items.add("Event", event);
            JsonObject response = new JsonObject();
            response.add("items", items);
            JsonObject root = new JsonObject();
            root.add("response", response);
            return root.toString();
        });

        // the fixtures as lines (StandingsLoaderThread, ModelParser.parseSimpleEntry / parseTeamLine):
        // S|roundId|roundName|count opens a round (a week of the season), then a line a match,
        // E|roundId|current|day|home|homeId|away|awayId|score or kick-off|referee; current is 1 on the
        // first match not yet played. Days and times are in the asked UTC offset (seconds).
        backend.route("soccer/fixture/2", request -> {
            JsonObject league = league(backend, request.param("fixtureId"));
            int offset = request.param("offset").isEmpty() ? 0 : Integer.parseInt(request.param("offset"));
            List<JsonObject> matches = matchesOf(backend, league.get("id").getAsString());
            matches.sort(Comparator.comparingLong(LeagueRoutes::startTime));
            Map<Integer, List<JsonObject>> rounds = new LinkedHashMap<>();
            for (JsonObject match : matches) {
                rounds.computeIfAbsent(Math.floorDiv(match.get("day").getAsInt(), 7), k -> new ArrayList<>()).add(match);
            }
            JsonObject referees = details(backend).getAsJsonObject("referees");
            DateTimeFormatter dayFormat = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH);
            DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);
            StringBuilder lines = new StringBuilder();
            boolean currentSet = false;
            int number = 0;
            for (List<JsonObject> round : rounds.values()) {
                number++;
                String roundId = league.get("id").getAsString() + "-" + number;
                lines.append("S|").append(roundId).append("|Round ").append(number).append('|').append(round.size()).append('\n');
                for (JsonObject match : round) {
                    String status = match.get("status").getAsString();
                    boolean current = !currentSet && !status.equals("finished");
                    currentSet |= current;
                    LocalDateTime kickOff = LocalDateTime.ofEpochSecond(startTime(match) / 1000 + offset, 0, ZoneOffset.UTC);
                    String shown = match.has("score")
                            ? score(match, 0) + " - " + score(match, 1) + (status.equals("finished") ? "" : " (" + minute(match) + ")")
                            : kickOff.format(timeFormat);
                    JsonObject home = ScoresRoutes.team(backend, match.get("home").getAsString());
                    JsonObject away = ScoresRoutes.team(backend, match.get("away").getAsString());
                    String id = match.get("id").getAsString();
                    lines.append("E|").append(roundId).append('|').append(current ? 1 : 0).append('|').append(kickOff.format(dayFormat))
                            .append('|').append(home.get("name").getAsString()).append('|').append(home.get("id").getAsString())
                            .append('|').append(away.get("name").getAsString()).append('|').append(away.get("id").getAsString())
                            .append('|').append(shown)
                            .append('|').append(referees.has(id) ? referees.get(id).getAsString() : "").append('\n');
                }
            }
            return lines.toString();
        });

        // the top scorers as lines (TeamPlayersLoaderThread, ModelParser.parseSingleField / parsePlayer):
        // T|league name, then P|playerId|rank|name|team|goals|assists, most goals first; players level
        // on goals share a rank
        backend.route("soccer/topscorer/6", request -> {
            JsonObject league = league(backend, request.param("leagueId"));
            Map<String, int[]> scorers = new LinkedHashMap<>();
            JsonObject goals = details(backend).getAsJsonObject("goals");
            for (JsonObject match : matchesOf(backend, league.get("id").getAsString())) {
                String id = match.get("id").getAsString();
                if (!match.get("status").getAsString().equals("finished") || !goals.has(id)) continue;
                for (JsonElement g : goals.getAsJsonArray(id)) {
                    JsonObject goal = g.getAsJsonObject();
                    int[] counts = scorers.computeIfAbsent(goal.get("player").getAsString(), k -> new int[2]);
                    counts[0] += goal.get("goals").getAsInt();
                    counts[1] += goal.has("assists") ? goal.get("assists").getAsInt() : 0;
                }
            }
            List<String> ids = new ArrayList<>(scorers.keySet());
            ids.sort((a, b) -> {
                int byGoals = Integer.compare(scorers.get(b)[0], scorers.get(a)[0]);
                if (byGoals != 0) return byGoals;
                int byAssists = Integer.compare(scorers.get(b)[1], scorers.get(a)[1]);
                return byAssists != 0 ? byAssists : player(backend, a).get("name").getAsString().compareTo(player(backend, b).get("name").getAsString());
            });
            StringBuilder lines = new StringBuilder("T|").append(league.get("name").getAsString()).append('\n');
            for (String id : ids) {
                int rank = 1;
                for (int[] other : scorers.values()) {
                    if (other[0] > scorers.get(id)[0]) rank++;
                }
                JsonObject player = player(backend, id);
                lines.append("P|").append(id).append('|').append(rank).append('|').append(player.get("name").getAsString())
                        .append('|').append(ScoresRoutes.team(backend, player.get("team").getAsString()).get("name").getAsString())
                        .append('|').append(scorers.get(id)[0]).append('|').append(scorers.get(id)[1]).append('\n');
            }
            return lines.toString();
        });

        // a cup's knockout ties (EventDetailsTask, ModelParser.parsePlayoffs): response.items.playoff{events[...]},
        // and the asked match with its league as Event{league, event}
        backend.route("api/v2/android/playoff/get", request -> {
            JsonObject league = league(backend, request.param("leagueId"));
            JsonObject ties = details(backend).getAsJsonObject("playoffs");
            String leagueId = league.get("id").getAsString();
            if (!ties.has(leagueId)) throw new StandInBackend.NotFound("no playoff for league " + leagueId);
            int offset = request.param("offset").isEmpty() ? 0 : Integer.parseInt(request.param("offset"));
            JsonArray events = new JsonArray();
            for (JsonElement t : ties.getAsJsonArray(leagueId)) {
                JsonObject tie = t.getAsJsonObject();
                JsonObject event = new JsonObject();
                event.add("playoffId", tie.get("playoffId"));
                event.addProperty("leagueId", leagueId);
                event.add("subLeagueName", tie.get("subLeague"));
                event.addProperty("eventId", leagueId + "-" + tie.get("playoffId").getAsString());
                event.addProperty("availableEventRef", false);
                JsonArray participants = new JsonArray();
                String[] sides = {"home", "away"};
                for (int i = 0; i < 2; i++) {
                    String teamId = tie.get(sides[i]).getAsString();
                    JsonObject participant = new JsonObject();
                    participant.addProperty("id", teamId);
                    participant.addProperty("name", teamId.isEmpty() ? "" : ScoresRoutes.team(backend, teamId).get("name").getAsString());
                    participant.addProperty("toBeDecided", teamId.isEmpty());
                    if (tie.has("score")) participant.addProperty("goals", tie.getAsJsonArray("score").get(i).getAsInt());
                    else participant.add("goals", JsonNull.INSTANCE);
                    participants.add(participant);
                }
                event.add("participants", participants);
                event.addProperty("statusId", tie.has("score") ? ScoresRoutes.FINISHED : ScoresRoutes.NOT_STARTED);
                LocalDateTime kickOff = LocalDateTime.ofEpochSecond(startTime(tie) / 1000 + offset, 0, ZoneOffset.UTC);
                event.addProperty("date", kickOff.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)));
                JsonObject result = new JsonObject();
                if (tie.has("score")) result.addProperty("winner", tie.getAsJsonArray("score").get(0).getAsInt() > tie.getAsJsonArray("score").get(1).getAsInt() ? 1 : 2);
                event.add("result", result);
                events.add(event);
            }
            JsonObject playoff = new JsonObject();
            playoff.add("events", events);
            JsonObject items = new JsonObject();
            items.add("playoff", playoff);
            JsonObject event = eventOf(backend, league, request.param("eventId"));
            if (event != null) items.add("Event", event);
            JsonObject response = new JsonObject();
            response.add("items", items);
            JsonObject root = new JsonObject();
            root.add("response", response);
            return root.toString();
        });

        // a league's Wikipedia summary (TextLoader): W|html, or an empty line when there is none
        backend.route("wikipediaPageSummary/1", request -> {
            JsonObject summaries = details(backend).getAsJsonObject("wikipedia");
            String entry = request.param("id");
            return summaries.has(entry) ? "W|" + summaries.get(entry).getAsString() : "";
        });
    }

    /** The league's table, overall and at home and away, from its finished matches. */
    private static JsonObject standings(StandInBackend backend, JsonObject league) throws StandInBackend.NotFound {
        String leagueId = league.get("id").getAsString();
        List<JsonObject> matches = matchesOf(backend, leagueId);
        matches.sort(Comparator.comparingLong(LeagueRoutes::startTime).reversed());
        List<String> teamIds = new ArrayList<>();
        for (JsonElement t : backend.data("teams").getAsJsonArray()) {
            if (t.getAsJsonObject().get("league").getAsString().equals(leagueId)) teamIds.add(t.getAsJsonObject().get("id").getAsString());
        }
        boolean live = false;
        for (JsonObject match : matches) {
            String status = match.get("status").getAsString();
            live |= status.equals("live") || status.equals("halftime");
        }
        List<String> all = table(backend, teamIds, matches, 0);
        List<String> home = table(backend, teamIds, matches, 1);
        List<String> away = table(backend, teamIds, matches, 2);
        JsonArray zones = details(backend).getAsJsonObject("zones").has(leagueId)
                ? details(backend).getAsJsonObject("zones").getAsJsonArray(leagueId) : new JsonArray();

        JsonArray teams = new JsonArray();
        for (String teamId : all) {
            JsonObject team = new JsonObject();
            team.addProperty("id", teamId);
            team.add("name", ScoresRoutes.team(backend, teamId).get("name"));
            int position = all.indexOf(teamId) + 1;
            String zone = "";
            for (JsonElement z : zones) {
                JsonObject range = z.getAsJsonObject();
                if (position >= range.get("from").getAsInt() && position <= range.get("to").getAsInt()) zone = range.get("name").getAsString();
            }
            team.addProperty("positionDescription", zone);
            // the match the team is playing now: its score and how it stands
            String score = "";
            String state = "";
            JsonArray history = new JsonArray();
            for (JsonObject match : matches) {
                boolean isHome = match.get("home").getAsString().equals(teamId);
                if (!isHome && !match.get("away").getAsString().equals(teamId) || !match.has("score")) continue;
                int scored = score(match, isHome ? 0 : 1);
                int conceded = score(match, isHome ? 1 : 0);
                String outcome = scored > conceded ? "W" : scored == conceded ? "D" : "L";
                if (match.get("status").getAsString().equals("finished")) {
                    if (history.size() < 5) history.add(outcome);
                } else if (score.isEmpty()) {
                    score = scored + "-" + conceded;
                    state = outcome;
                }
            }
            team.addProperty("score", score);
            team.addProperty("scoreState", state);
            team.add("history", history);
            team.add("all", row(teamId, all, matches, 0));
            team.add("home", row(teamId, home, matches, 1));
            team.add("away", row(teamId, away, matches, 2));
            teams.add(team);
        }
        JsonObject tournament = new JsonObject();
        tournament.add("name", league.get("name"));
        tournament.add("teams", teams);
        JsonArray tournaments = new JsonArray();
        tournaments.add(tournament);
        JsonObject standings = new JsonObject();
        standings.addProperty("live", live);
        standings.add("tournaments", tournaments);
        return standings;
    }

    /**
     * The teams in table order (where: 0 all matches, 1 home, 2 away): points (3 a win, 1 a draw),
     * then goal difference, then goals, then name.
     */
    private static List<String> table(StandInBackend backend, List<String> teamIds, List<JsonObject> matches, int where) throws StandInBackend.NotFound {
        Map<String, int[]> totals = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (String teamId : teamIds) {
            totals.put(teamId, totals(teamId, matches, where));
            names.put(teamId, ScoresRoutes.team(backend, teamId).get("name").getAsString());
        }
        List<String> order = new ArrayList<>(teamIds);
        order.sort((a, b) -> {
            int[] x = totals.get(a);
            int[] y = totals.get(b);
            if (x[7] != y[7]) return Integer.compare(y[7], x[7]);
            if (x[4] - x[5] != y[4] - y[5]) return Integer.compare(y[4] - y[5], x[4] - x[5]);
            if (x[4] != y[4]) return Integer.compare(y[4], x[4]);
            return names.get(a).compareTo(names.get(b));
        });
        return order;
    }

    /** played, won, drawn, lost, goals for, goals against, (unused), points */
    private static int[] totals(String teamId, List<JsonObject> matches, int where) {
        int[] t = new int[8];
        for (JsonObject match : matches) {
            if (!match.get("status").getAsString().equals("finished")) continue;
            boolean isHome = match.get("home").getAsString().equals(teamId);
            boolean isAway = match.get("away").getAsString().equals(teamId);
            if (!(isHome && where != 2 || isAway && where != 1)) continue;
            int scored = score(match, isHome ? 0 : 1);
            int conceded = score(match, isHome ? 1 : 0);
            t[0]++;
            t[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
            t[4] += scored;
            t[5] += conceded;
            t[7] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
        }
        return t;
    }

    private static JsonObject row(String teamId, List<String> order, List<JsonObject> matches, int where) {
        int[] t = totals(teamId, matches, where);
        JsonObject row = new JsonObject();
        row.addProperty("position", order.indexOf(teamId) + 1);
        row.addProperty("points", String.valueOf(t[7]));
        row.addProperty("form", 0);
        row.addProperty("played", String.valueOf(t[0]));
        row.addProperty("wins", String.valueOf(t[1]));
        row.addProperty("draws", String.valueOf(t[2]));
        row.addProperty("defeats", String.valueOf(t[3]));
        row.addProperty("goalsFor", String.valueOf(t[4]));
        row.addProperty("goalsAgainst", String.valueOf(t[5]));
        int difference = t[4] - t[5];
        row.addProperty("goalsDifference", (difference > 0 ? "+" : "") + difference);
        return row;
    }

    /** The asked match of the league with its league, or null when none is asked or it is not the league's. */
    private static JsonObject eventOf(StandInBackend backend, JsonObject league, String eventId) throws StandInBackend.NotFound {
        if (eventId.isEmpty()) return null;
        for (JsonObject match : matchesOf(backend, league.get("id").getAsString())) {
            if (!match.get("id").getAsString().equals(eventId)) continue;
            JsonObject out = new JsonObject();
            JsonObject l = new JsonObject();
            l.add("id", league.get("id"));
            l.add("name", league.get("name"));
            l.add("country", league.get("country"));
            l.add("playoffId", league.get("playoffId"));
            out.add("league", l);
            out.add("event", ScoresRoutes.event(backend, match));
            return out;
        }
        return null;
    }

    /** A league of leagues.json with its country. */
    private static JsonObject league(StandInBackend backend, String id) throws StandInBackend.NotFound {
        for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("leagues")) {
                if (l.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject league = l.getAsJsonObject().deepCopy();
                    league.add("country", c.getAsJsonObject().get("country"));
                    return league;
                }
            }
        }
        throw new StandInBackend.NotFound("league " + id);
    }

    /** The league's matches: those of the scores' days and the older ones. */
    private static List<JsonObject> matchesOf(StandInBackend backend, String leagueId) {
        List<JsonObject> matches = new ArrayList<>();
        for (String file : new String[] {"matches", "profile_matches"}) {
            for (JsonElement m : backend.data(file).getAsJsonArray()) {
                if (m.getAsJsonObject().get("league").getAsString().equals(leagueId)) matches.add(m.getAsJsonObject());
            }
        }
        return matches;
    }

    /** A player of the scores' or the profiles' players. */
    private static JsonObject player(StandInBackend backend, String id) {
        for (String file : new String[] {"profile_players", "scores_players"}) {
            for (JsonElement p : backend.data(file).getAsJsonArray()) {
                if (p.getAsJsonObject().get("id").getAsString().equals(id)) return p.getAsJsonObject();
            }
        }
        throw new IllegalStateException("player " + id);
    }

    private static JsonObject details(StandInBackend backend) {
        return backend.data("league_details").getAsJsonObject();
    }

    private static int score(JsonObject match, int side) {
        return match.getAsJsonArray("score").get(side).getAsInt();
    }

    private static String minute(JsonObject match) {
        return match.has("minute") ? match.get("minute").getAsString() + "'" : "";
    }

    /** The kick-off in UTC milliseconds; its day is relative to today. */
    private static long startTime(JsonObject match) {
        LocalDate date = LocalDate.now(ZoneOffset.UTC).plusDays(match.get("day").getAsInt());
        return date.atTime(LocalTime.parse(match.get("time").getAsString())).toEpochSecond(ZoneOffset.UTC) * 1000;
    }
}
