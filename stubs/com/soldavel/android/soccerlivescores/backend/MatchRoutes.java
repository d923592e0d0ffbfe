// Stand-in backend: the match detail. A match is one of matches.json or profile_matches.json
// (soccer, teams of teams.json) or a game of scores_esports.json (esoccer). Its details (last games
// of both teams, their past meetings, the three-way odds) are computed from those matches; its
// odds markets come from match_odds.json, its actions, venue, lineups and statistics from
// match_details.json. A match the backend does not know is answered with 404.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class MatchRoutes {
    /** The odds markets in the order the odds page lists them, with the labels of their choices. */
    static final String[][] MARKETS = {
            {"3Way Result", "%1%", "%X%", "%2%"},
            {"Over/Under 1.5", "Over 1.5", "Under 1.5"},
            {"Over/Under 2.5", "Over 2.5", "Under 2.5"},
            {"Over/Under 3.5", "Over 3.5", "Under 3.5"},
            {"Double Chance", "Home/Draw", "Home/Away", "Draw/Away"},
            {"Both Teams To Score", "Yes", "No"},
    };
    static final int LAST_GAMES = 6;

    static void register(StandInBackend backend) {
        // a game's details (GameDetailsTask, read by Gson into MatchDetails): {"data": {"game":
        // {teamId, leagueName, webUrl, oddsMarkets, homeLastGames, awayLastGames, headToHeadGames}}}
        backend.route("games/esports/detail", request -> {
            Game game = game(backend, request.param("game_id"));
            JsonObject details = new JsonObject();
            details.addProperty("teamId", number(game.home));
            details.addProperty("leagueName", game.leagueName);
            details.addProperty("webUrl", "");
            JsonArray markets = new JsonArray();
            for (JsonObject offer : offers(backend, game.id)) {
                JsonArray values = offer.getAsJsonObject("markets").getAsJsonArray(MARKETS[0][0]);
                if (values == null) continue;
                JsonObject market = new JsonObject();
                market.addProperty("id", offer.get("bookmaker").getAsInt());
                market.addProperty("name", MARKETS[0][0]);
                market.addProperty("provider", bookmaker(backend, offer).get("name").getAsString());
                market.add("bets", bets(MARKETS[0], values));
                markets.add(market);
            }
            details.add("oddsMarkets", markets);
            details.add("homeLastGames", pastGames(lastGames(backend, game, game.home)));
            details.add("awayLastGames", pastGames(lastGames(backend, game, game.away)));
            details.add("headToHeadGames", pastGames(meetings(backend, game)));
            JsonObject data = new JsonObject();
            data.add("game", details);
            JsonObject root = new JsonObject();
            root.add("data", data);
            return root.toString();
        });

        // a game's odds markets (LoadOddsTask, read by Gson into BookmakerGroup[]): {"data": [{name,
        // providers: [{id, name, link_url, provider_id, odds: [{label, value}]}]}]}, only the markets
        // some bookmaker offers for it
        backend.route("games/esports/detail/odds", request -> {
            Game game = game(backend, request.param("game_id"));
            JsonArray groups = new JsonArray();
            for (String[] market : MARKETS) {
                JsonArray providers = new JsonArray();
                for (JsonObject offer : offers(backend, game.id)) {
                    JsonArray values = offer.getAsJsonObject("markets").getAsJsonArray(market[0]);
                    if (values == null) continue;
                    JsonObject bookmaker = bookmaker(backend, offer);
                    JsonObject provider = new JsonObject();
                    provider.add("id", bookmaker.get("id"));
                    provider.add("name", bookmaker.get("name"));
                    provider.addProperty("link_url", backend.url() + "bookmakers/" + bookmaker.get("id").getAsString() + "?event=" + game.id);
                    provider.add("provider_id", bookmaker.get("providerId"));
                    provider.add("odds", bets(market, values));
                    providers.add(provider);
                }
                if (providers.size() == 0) continue;
                JsonObject group = new JsonObject();
                group.addProperty("name", market[0]);
                group.add("providers", providers);
                groups.add(group);
            }
            JsonObject root = new JsonObject();
            root.add("data", groups);
            return root.toString();
        });

        // a match's details (EventDetailLoader, MatchDetailsLoaderThread): response.items.Event
        // {league, event} and .EventDetails {actions, teamOneHistory, teamTwoHistory,
        // teamH2HResults, prediction (the users' tips, as the asking userId sees them), matchInfo}
        backend.route("api/v1/android/events/getDetails", request -> {
            Game game = soccerGame(backend, request.param("eventId"));
            JsonObject extra = extra(backend, game.id);
            JsonObject details = new JsonObject();
            details.add("actions", extra.has("actions") ? extra.getAsJsonArray("actions") : new JsonArray());
            details.add("teamOneHistory", form(lastGames(backend, game, game.home), game.home));
            details.add("teamTwoHistory", form(lastGames(backend, game, game.away), game.away));
            int[] wins = new int[3];
            for (Game meeting : meetings(backend, game)) {
                int winner = meeting.winner();
                wins[winner == 0 ? 1 : (winner == 1) == meeting.home.equals(game.home) ? 0 : 2]++;
            }
            JsonObject h2h = new JsonObject();
            h2h.addProperty("wonOne", wins[0]);
            h2h.addProperty("draw", wins[1]);
            h2h.addProperty("wonTwo", wins[2]);
            details.add("teamH2HResults", h2h);
            details.add("prediction", prediction(backend, game.id, request.param("userId")));
            JsonObject info = new JsonObject();
            if (extra.has("referee")) info.add("referee", extra.get("referee"));
            if (extra.has("stadium")) {
                JsonObject stadium = extra.getAsJsonObject("stadium");
                JsonObject out = new JsonObject();
                out.add("name", stadium.get("name"));
                out.add("location", stadium.get("city"));
                out.addProperty("capacity", stadium.get("capacity").getAsInt());
                info.add("stadium", out);
            }
            details.add("matchInfo", info);
            JsonObject items = eventItems(backend, game);
            items.add("EventDetails", details);
            return envelope(items);
        });

        // a match's lineups (LineupsLoaderThread, ModelParser.parseLineups): response.items.Lineups
        // and .Event, each player with the goals and cards the match's actions give him; a match
        // without lineups has none
        backend.route("api/v1/android/events/getLineups", request -> {
            Game game = soccerGame(backend, request.param("eventId"));
            JsonObject items = eventItems(backend, game);
            JsonObject extra = extra(backend, game.id);
            if (extra.has("lineups")) {
                JsonObject lineups = extra.getAsJsonObject("lineups");
                JsonObject out = new JsonObject();
                out.addProperty("lineupConfirmed", lineups.get("confirmed").getAsBoolean() ? "yes" : "no");
                JsonArray actions = extra.has("actions") ? extra.getAsJsonArray("actions") : new JsonArray();
                out.add("teamOnePlayers", players(lineups.getAsJsonArray("home"), actions));
                out.add("teamTwoPlayers", players(lineups.getAsJsonArray("away"), actions));
                out.add("teamOneSubstitutesNotPlayed", players(lineups.getAsJsonArray("homeBench"), actions));
                out.add("teamTwoSubstitutesNotPlayed", players(lineups.getAsJsonArray("awayBench"), actions));
                items.add("Lineups", out);
            }
            return envelope(items);
        });

        // a match's statistics (EventStatsLoaderThread, ModelParser.parseMatchStats):
        // response.items.EventStats {teamOneStats, teamTwoStats} and .Event
        backend.route("api/v1/android/events/getEventStats", request -> {
            Game game = soccerGame(backend, request.param("eventId"));
            JsonObject items = eventItems(backend, game);
            JsonObject extra = extra(backend, game.id);
            if (extra.has("stats")) {
                JsonObject stats = extra.getAsJsonObject("stats");
                JsonObject out = new JsonObject();
                JsonObject one = stats.getAsJsonObject("home").deepCopy();
                one.addProperty("id", game.home);
                JsonObject two = stats.getAsJsonObject("away").deepCopy();
                two.addProperty("id", game.away);
                out.add("teamOneStats", one);
                out.add("teamTwoStats", two);
                items.add("EventStats", out);
            }
            return envelope(items);
        });

        // the past meetings of a match's two teams (H2hLoader, ModelParser.parseFixtureAlt), newest
        // first: H2H|id|home|homeGoals|away|awayGoals|winner (1, 2, 0 for a draw)|status|utcMillis|country|league
        backend.route("soccer/teamhistory/7", request -> {
            Game game = game(backend, request.param("eventId"));
            StringBuilder lines = new StringBuilder();
            for (Game meeting : meetings(backend, game)) {
                lines.append(String.join("|", "H2H", meeting.id, meeting.homeName, String.valueOf(meeting.score[0]),
                        meeting.awayName, String.valueOf(meeting.score[1]), String.valueOf(meeting.winner()), "FT",
                        String.valueOf(meeting.kickOff), meeting.country, meeting.leagueName)).append('\n');
            }
            return lines.toString();
        });

        // a match's odds as lines (OddsLoaderThread, ModelParser.parseOdds): one O line a bookmaker
        backend.route("soccer/eventodds/7", request -> oddsLines(backend, game(backend, request.param("eventId"))));

        // the live odds of a match that is being played (OfferLoaderThread): its O lines while it
        // is live, none otherwise
        backend.route("soccer/eventliveodds/3", request -> {
            Game game = game(backend, request.param("eventId"));
            return game.status.equals("live") || game.status.equals("halftime") ? oddsLines(backend, game) : "";
        });
    }

    /** A match as the routes see it, soccer or esoccer. */
    static final class Game {
        String id, league, leagueName, country, home, away, homeName, awayName, status;
        long kickOff;
        int[] score;
        boolean esoccer;

        boolean finished() {
            return status.equals("finished") && score != null;
        }

        /** 1 when the home side won, 2 when the away side won, 0 for a draw. */
        int winner() {
            return score[0] > score[1] ? 1 : score[0] < score[1] ? 2 : 0;
        }

        boolean plays(String team) {
            return home.equals(team) || away.equals(team);
        }
    }

    /** Every match the backend holds. */
    static List<Game> games(StandInBackend backend) throws StandInBackend.NotFound {
        List<Game> games = new ArrayList<>();
        for (String file : new String[] {"matches", "profile_matches"}) {
            for (JsonElement m : backend.data(file).getAsJsonArray()) {
                JsonObject match = m.getAsJsonObject();
                Game game = new Game();
                game.id = match.get("id").getAsString();
                game.league = match.get("league").getAsString();
                JsonObject[] league = league(backend, game.league);
                game.leagueName = league[1].get("name").getAsString();
                game.country = league[0].get("country").getAsString();
                game.home = match.get("home").getAsString();
                game.away = match.get("away").getAsString();
                game.homeName = ScoresRoutes.team(backend, game.home).get("name").getAsString();
                game.awayName = ScoresRoutes.team(backend, game.away).get("name").getAsString();
                game.status = match.get("status").getAsString();
                game.kickOff = ScoresRoutes.kickOff(match);
                if (match.has("score")) {
                    game.score = new int[] {match.getAsJsonArray("score").get(0).getAsInt(), match.getAsJsonArray("score").get(1).getAsInt()};
                }
                games.add(game);
            }
        }
        for (JsonElement g : backend.data("scores_esports").getAsJsonArray()) {
            JsonObject group = g.getAsJsonObject();
            for (JsonElement e : group.getAsJsonArray("games")) {
                JsonObject match = e.getAsJsonObject();
                Game game = new Game();
                game.esoccer = true;
                game.id = match.get("id").getAsString();
                game.league = group.get("id").getAsString();
                game.leagueName = group.get("title").getAsString();
                game.country = game.leagueName.split("\\.")[0];
                game.home = match.get("homeId").getAsString();
                game.away = match.get("awayId").getAsString();
                game.homeName = match.get("homeName").getAsString();
                game.awayName = match.get("awayName").getAsString();
                String status = match.get("status").getAsString();
                game.status = status.equals("Finished") ? "finished" : status.equals("Not Started") ? "notstarted" : "live";
                game.kickOff = ScoresRoutes.kickOff(match);
                if (match.has("score")) {
                    game.score = new int[] {match.getAsJsonArray("score").get(0).getAsInt(), match.getAsJsonArray("score").get(1).getAsInt()};
                }
                games.add(game);
            }
        }
        return games;
    }

    /** The asked match; an esoccer id may come with the app's "E-" prefix. */
    static Game game(StandInBackend backend, String id) throws StandInBackend.NotFound {
        String plain = id.startsWith("E-") ? id.substring(2) : id;
        for (Game game : games(backend)) {
            if (game.id.equals(plain)) return game;
        }
        throw new StandInBackend.NotFound("match " + id);
    }

    /** The asked match when it is a soccer match (the api/v1 event endpoints know only those). */
    static Game soccerGame(StandInBackend backend, String id) throws StandInBackend.NotFound {
        Game game = game(backend, id);
        if (game.esoccer) throw new StandInBackend.NotFound("match " + id);
        return game;
    }

    /** The country entry and the league entry of leagues.json. */
    static JsonObject[] league(StandInBackend backend, String id) throws StandInBackend.NotFound {
        for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("leagues")) {
                if (l.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return new JsonObject[] {c.getAsJsonObject(), l.getAsJsonObject()};
                }
            }
        }
        throw new StandInBackend.NotFound("league " + id);
    }

    /** A team's finished matches of the same kind before the given match, newest first. */
    static List<Game> lastGames(StandInBackend backend, Game game, String team) throws StandInBackend.NotFound {
        List<Game> games = new ArrayList<>();
        for (Game other : games(backend)) {
            if (other.esoccer == game.esoccer && other.plays(team) && other.finished() && other.kickOff < game.kickOff) {
                games.add(other);
            }
        }
        games.sort(Comparator.comparingLong((Game g) -> g.kickOff).reversed());
        return games.size() > LAST_GAMES ? games.subList(0, LAST_GAMES) : games;
    }

    /** The finished matches between the match's two teams before it, newest first. */
    static List<Game> meetings(StandInBackend backend, Game game) throws StandInBackend.NotFound {
        List<Game> games = new ArrayList<>();
        for (Game other : games(backend)) {
            if (other.esoccer == game.esoccer && other.plays(game.home) && other.plays(game.away)
                    && other.finished() && other.kickOff < game.kickOff) {
                games.add(other);
            }
        }
        games.sort(Comparator.comparingLong((Game g) -> g.kickOff).reversed());
        return games;
    }

    /** Past matches as MatchDetails.PastGame. */
    static JsonArray pastGames(List<Game> games) {
        JsonArray out = new JsonArray();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ROOT);
        for (Game game : games) {
            JsonObject past = new JsonObject();
            past.addProperty("date", Instant.ofEpochMilli(game.kickOff).atOffset(ZoneOffset.UTC).format(format));
            past.addProperty("status", "FT");
            past.addProperty("homeTeamId", number(game.home));
            past.addProperty("awayTeamId", number(game.away));
            past.addProperty("homeTeam", game.homeName);
            past.addProperty("awayTeam", game.awayName);
            past.addProperty("homeGoals", game.score[0]);
            past.addProperty("awayGoals", game.score[1]);
            JsonObject competition = new JsonObject();
            competition.addProperty("name", game.leagueName);
            past.add("competition", competition);
            out.add(past);
        }
        return out;
    }

    /** A team's results in its last five of these games: "W", "D" or "L", newest first. */
    static JsonArray form(List<Game> games, String team) {
        JsonArray out = new JsonArray();
        for (Game game : games) {
            if (out.size() == 5) break;
            int winner = game.winner();
            out.add(winner == 0 ? "D" : (winner == 1) == game.home.equals(team) ? "W" : "L");
        }
        return out;
    }

    /**
     * The users' tips on a match (the predictions users.json's accounts sent, see FanRoutes) as
     * ModelParser.parseVotes reads them: {vote: {predicted, one, x, two}}, predicted when the
     * asking user has a tip on it.
     */
    static JsonObject prediction(StandInBackend backend, String matchId, String userId) {
        int[] counts = new int[3];
        boolean predicted = false;
        for (JsonElement u : backend.data("users").getAsJsonArray()) {
            JsonObject user = u.getAsJsonObject();
            if (!user.has("tips")) continue;
            for (JsonElement t : user.getAsJsonArray("tips")) {
                if (!t.getAsJsonObject().get("eventId").getAsString().equals(matchId)) continue;
                counts["1X2".indexOf(t.getAsJsonObject().get("tip").getAsString())]++;
                predicted |= user.get("id").getAsString().equals(userId);
            }
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("predicted", predicted);
        vote.addProperty("one", counts[0]);
        vote.addProperty("x", counts[1]);
        vote.addProperty("two", counts[2]);
        JsonObject prediction = new JsonObject();
        prediction.add("vote", vote);
        return prediction;
    }

    /** A team id as a number. */
    static long number(String id) {
        String digits = id.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** The bookmakers' offers of match_odds.json for a match. */
    static List<JsonObject> offers(StandInBackend backend, String matchId) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement o : backend.data("match_odds").getAsJsonObject().getAsJsonArray("odds")) {
            if (o.getAsJsonObject().get("match").getAsString().equals(matchId)) offers.add(o.getAsJsonObject());
        }
        return offers;
    }

    static JsonObject bookmaker(StandInBackend backend, JsonObject offer) throws StandInBackend.NotFound {
        for (JsonElement b : backend.data("match_odds").getAsJsonObject().getAsJsonArray("bookmakers")) {
            if (b.getAsJsonObject().get("id").getAsInt() == offer.get("bookmaker").getAsInt()) return b.getAsJsonObject();
        }
        throw new StandInBackend.NotFound("bookmaker " + offer.get("bookmaker"));
    }

    /** A market's values as [{label, value}], labelled as the market's choices. */
    static JsonArray bets(String[] market, JsonArray values) {
        JsonArray bets = new JsonArray();
        for (int i = 1; i < market.length && i - 1 < values.size(); i++) {
            JsonObject bet = new JsonObject();
            bet.addProperty("label", market[i]);
            bet.add("value", values.get(i - 1));
            bets.add(bet);
        }
        return bets;
    }

    /** The "O" line of each bookmaker's offer: the three-way odds, then up to ten other choices. */
    static String oddsLines(StandInBackend backend, Game game) throws StandInBackend.NotFound {
        StringBuilder lines = new StringBuilder();
        int order = 0;
        for (JsonObject offer : offers(backend, game.id)) {
            JsonObject markets = offer.getAsJsonObject("markets");
            JsonArray result = markets.getAsJsonArray(MARKETS[0][0]);
            if (result == null) continue;
            JsonObject bookmaker = bookmaker(backend, offer);
            String link = backend.url() + "bookmakers/" + bookmaker.get("id").getAsString() + "?event=" + game.id;
            List<String> fields = new ArrayList<>();
            fields.add("O");
            fields.add(bookmaker.get("providerId").getAsString());
            fields.add(game.id);
            fields.add(bookmaker.get("name").getAsString());
            fields.add(String.valueOf(game.kickOff));
            fields.add(String.valueOf(order++));
            fields.add("0");
            fields.add(result.get(0).getAsString());
            fields.add(link);
            fields.add(result.get(2).getAsString());
            fields.add(link);
            fields.add(result.get(1).getAsString());
            fields.add(link);
            int rates = 0;
            for (int m = 1; m < MARKETS.length && rates < 10; m++) {
                JsonArray values = markets.getAsJsonArray(MARKETS[m][0]);
                if (values == null) continue;
                for (int i = 0; i < values.size() && rates < 10; i++, rates++) {
                    fields.add(values.get(i).getAsString());
                    fields.add(MARKETS[m][i + 1]);
                }
            }
            for (; rates < 10; rates++) {
                fields.add("0");
                fields.add("");
            }
            lines.append(String.join("|", fields)).append('\n');
        }
        return lines.toString();
    }

    /** A match's entry of match_details.json (empty when it has none). */
    static JsonObject extra(StandInBackend backend, String matchId) {
        JsonObject all = backend.data("match_details").getAsJsonObject();
        return all.has(matchId) ? all.getAsJsonObject(matchId) : new JsonObject();
    }

    /** The items with the match's Event block: {league, event}. */
    static JsonObject eventItems(StandInBackend backend, Game game) throws StandInBackend.NotFound {
        JsonObject[] league = league(backend, game.league);
        JsonObject leagueJson = new JsonObject();
        leagueJson.add("id", league[1].get("id"));
        leagueJson.add("name", league[1].get("name"));
        leagueJson.add("country", league[0].get("country"));
        leagueJson.add("playoffId", league[1].get("playoffId"));
        JsonObject match = null;
        for (String file : new String[] {"matches", "profile_matches"}) {
            for (JsonElement m : backend.data(file).getAsJsonArray()) {
                if (m.getAsJsonObject().get("id").getAsString().equals(game.id)) match = m.getAsJsonObject();
            }
        }
        JsonObject event = new JsonObject();
        event.add("league", leagueJson);
        event.add("event", ScoresRoutes.event(backend, match));
        JsonObject items = new JsonObject();
        items.add("Event", event);
        return items;
    }

    /**
     * Lineup players as the app's JSON: {id, number, name, goals, yellowCards, redCards, position:
     * {type, x, y}}, the goals and cards counted from the match's actions. A goal is a "goal" or a
     * "penalty" in play; "penaltyScored" and "penaltyMissed" are shoot-out kicks (the app shows "P").
     */
    static JsonArray players(JsonArray players, JsonArray actions) {
        JsonArray out = new JsonArray();
        if (players == null) return out;
        for (JsonElement p : players) {
            JsonObject player = p.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", player.get("id"));
            o.add("number", player.get("number"));
            o.add("name", player.get("name"));
            int goals = 0, yellowCards = 0, redCards = 0;
            for (JsonElement a : actions) {
                JsonObject action = a.getAsJsonObject();
                if (!action.has("player") || !action.getAsJsonObject("player").get("id").equals(player.get("id"))) continue;
                switch (action.get("action").getAsString()) {
                    case "goal":
                    case "penalty":
                        goals++;
                        break;
                    case "yellowCard":
                        yellowCards++;
                        break;
                    case "redCard":
                        redCards++;
                        break;
                }
            }
            o.addProperty("goals", String.valueOf(goals));
            o.addProperty("yellowCards", String.valueOf(yellowCards));
            o.addProperty("redCards", String.valueOf(redCards));
            JsonObject position = new JsonObject();
            position.add("type", player.get("type"));
            if (player.has("x")) position.add("x", player.get("x"));
            if (player.has("y")) position.add("y", player.get("y"));
            o.add("position", position);
            out.add(o);
        }
        return out;
    }

    static String envelope(JsonObject items) {
        JsonObject response = new JsonObject();
        response.add("items", items);
        JsonObject root = new JsonObject();
        root.add("response", response);
        return root.toString();
    }
}
