// Stand-in backend: the app's media endpoints. The news lists of the trends screen (latest news
// in the languages a user chose, featured news, an article's text) from feed_news.json, the TV
// schedule of the coming three days and the channel list from media_tv.json with matches.json,
// the videos of a match or team from media_videos.json, and the widget's matches from matches.json.
// A user's chosen news languages are kept for the backend's life.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MediaRoutes {

    /** Articles of a news page; the app's list asks for the next page after a full one. */
    static final int NEWS_PAGE = 6;
    /** Days of the TV schedule, from the device's today. */
    static final int TV_DAYS = 3;

    private final StandInBackend backend;
    /** The news languages each user chose last (user_id to language ids). */
    private final Map<String, List<Integer>> chosenLanguages = new HashMap<>();

    private MediaRoutes(StandInBackend backend) {
        this.backend = backend;
    }

    static void register(StandInBackend backend) {
        MediaRoutes media = new MediaRoutes(backend);
        // the settings the media and notification screens send and read back
        SettingsRoutes.register(backend);

        // the latest news in the chosen languages ("languages[i]" = language ids; none: the ones chosen before)
        backend.route("feeds/news/last", request -> {
            List<Integer> languages = media.languagesOf(request);
            JsonObject root = new JsonObject();
            root.add("last", media.newsPage(languages, false, intParam(request, "page", 1)));
            JsonObject chosen = new JsonObject();
            JsonArray ids = new JsonArray();
            for (int id : languages) ids.add(id);
            chosen.add("ids", ids);
            root.add("languages", chosen);
            return root.toString();
        });
        // the featured news (the hot and featured articles) in the chosen languages
        backend.route("feeds/news/featured", request -> {
            JsonObject root = new JsonObject();
            root.add("featured", media.newsPage(media.languagesOf(request), true, intParam(request, "page", 1)));
            return root.toString();
        });
        // an article with its full text
        for (JsonElement n : backend.data("feed_news").getAsJsonArray()) {
            JsonObject news = n.getAsJsonObject();
            backend.route("feeds/news/detail/" + news.get("id").getAsInt(), request -> {
                JsonArray content = new JsonArray();
                content.add(article(news));
                JsonObject root = new JsonObject();
                root.add("new_feed_content", content);
                return root.toString();
            });
        }

        // the TV schedule of today and the next two days in the device's time (offset: seconds from UTC)
        backend.route("api/v1/android/tv/getTvSchedule", request -> {
            int offset = intParam(request, "offset", 0);
            JsonArray days = new JsonArray();
            for (int day = 0; day < TV_DAYS; day++) {
                days.add(media.tvDay(day, offset));
            }
            JsonObject schedule = new JsonObject();
            schedule.add("days", days);
            return ScoresRoutes.wrap("TvSchedule", schedule);
        });
        // the channels as lines "T|id|name|logo", those of the asked language first
        backend.route("tvChannel/1", request -> {
            String language = request.param("language");
            StringBuilder lines = new StringBuilder();
            for (boolean own : new boolean[] {true, false}) {
                for (JsonElement c : media.tv().getAsJsonArray("channels")) {
                    JsonObject channel = c.getAsJsonObject();
                    if (channel.get("language").getAsString().equals(language) != own) continue;
                    lines.append("T|").append(channel.get("id").getAsString()).append('|').append(channel.get("name").getAsString())
                            .append('|').append(channel.get("logo").getAsString()).append('\n');
                }
            }
            return lines.toString();
        });

        // the home-screen widget's matches from today on: the watchlisted ones (watchlistItems) and
        // those of the favourite teams (favTeams), as "E" lines with the league's name on a league's first line
        backend.route("soccer/widget/3", request -> media.widgetLines(ids(request.param("watchlistItems")), ids(request.param("favTeams"))));

        // the videos of a match or a team (id), as media lines: "VR" reports, "VD" the others
        backend.route("soccer/videos/3", request -> media.videoLines(request.param("id")));
        // the videos of a match (eventId), or of every match (filter)
        backend.route("soccer/eventvideos/8", request -> media.videoLines(request.param("eventId")));
    }

    // ---- news ----

    /** The language ids of the request; without any, the ones the user chose before (all at first). */
    private List<Integer> languagesOf(StandInBackend.Request request) {
        List<Integer> languages = new ArrayList<>();
        for (int i = 0; request.params.containsKey("languages[" + i + "]"); i++) {
            int id = Integer.parseInt(request.param("languages[" + i + "]"));
            if (!languages.contains(id)) languages.add(id);
        }
        String user = request.param("user_id");
        if (!languages.isEmpty()) {
            chosenLanguages.put(user, languages);
            return languages;
        }
        List<Integer> chosen = chosenLanguages.get(user);
        if (chosen != null) return chosen;
        List<Integer> all = new ArrayList<>();
        for (JsonElement l : backend.data("feed_catalog").getAsJsonObject().getAsJsonArray("languages")) {
            all.add(l.getAsJsonObject().get("id").getAsInt());
        }
        return all;
    }

    /** One page of the articles in these languages, newest first; featured: only the hot and featured ones. */
    private JsonArray newsPage(List<Integer> languages, boolean featured, int page) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement n : backend.data("feed_news").getAsJsonArray()) {
            JsonObject item = n.getAsJsonObject();
            if (!languages.contains(item.get("language").getAsInt())) continue;
            if (featured && !item.has("hot") && !item.get("kind").getAsString().equals("featured")) continue;
            news.add(item);
        }
        news.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * NEWS_PAGE; i < Math.min(news.size(), page * NEWS_PAGE); i++) {
            out.add(article(news.get(i)));
        }
        return out;
    }

    /** An article as the app's NewsArticle reads it. */
    private static JsonObject article(JsonObject news) {
        JsonObject article = new JsonObject();
        article.addProperty("id", news.get("id").getAsString());
        article.add("title", news.get("title"));
        article.add("description", news.get("description"));
        article.addProperty("url", news.has("url") ? news.get("url").getAsString() : "");
        article.addProperty("image", news.has("image") ? news.get("image").getAsString() : "");
        article.add("created_at", news.get("date"));
        JsonObject feed = new JsonObject();
        feed.add("title", news.get("source"));
        article.add("feed", feed);
        return article;
    }

    // ---- TV ----

    private JsonObject tv() {
        return backend.data("media_tv").getAsJsonObject();
    }

    /** The matches on TV on one day from the device's today, by league, each with its channel. */
    private JsonObject tvDay(int day, int offsetSeconds) throws StandInBackend.NotFound {
        LocalDate today = LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC).plusSeconds(offsetSeconds).toLocalDate();
        Map<String, JsonArray> byLeague = new LinkedHashMap<>();
        List<JsonObject> listed = new ArrayList<>();
        for (JsonElement l : tv().getAsJsonArray("listings")) {
            JsonObject listing = l.getAsJsonObject();
            JsonObject match = match(listing.get("match").getAsString());
            JsonObject event = ScoresRoutes.event(backend, match);
            long start = event.get("utcStartTime").getAsLong();
            LocalDate local = LocalDateTime.ofInstant(Instant.ofEpochMilli(start), ZoneOffset.UTC).plusSeconds(offsetSeconds).toLocalDate();
            if (!local.equals(today.plusDays(day))) continue;
            listed.add(listing);
        }
        // by kick-off within each league
        listed.sort((a, b) -> {
            try {
                return Long.compare(ScoresRoutes.event(backend, match(a.get("match").getAsString())).get("utcStartTime").getAsLong(),
                        ScoresRoutes.event(backend, match(b.get("match").getAsString())).get("utcStartTime").getAsLong());
            } catch (StandInBackend.NotFound e) {
                throw new IllegalStateException(e);
            }
        });
        for (JsonObject listing : listed) {
            JsonObject match = match(listing.get("match").getAsString());
            JsonObject entry = new JsonObject();
            JsonObject tvEvent = new JsonObject();
            tvEvent.add("league", league(match.get("league").getAsString()));
            tvEvent.add("event", ScoresRoutes.event(backend, match));
            entry.add("tvEvent", tvEvent);
            entry.add("tvChannel", channel(listing.get("channel").getAsString()));
            byLeague.computeIfAbsent(match.get("league").getAsString(), k -> new JsonArray()).add(entry);
        }
        JsonArray leagues = new JsonArray();
        for (JsonArray events : byLeague.values()) {
            JsonObject league = new JsonObject();
            league.add("events", events);
            leagues.add(league);
        }
        JsonObject out = new JsonObject();
        out.add("leagues", leagues);
        return out;
    }

    private JsonObject match(String id) throws StandInBackend.NotFound {
        for (JsonElement m : backend.data("matches").getAsJsonArray()) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) return m.getAsJsonObject();
        }
        throw new StandInBackend.NotFound("match " + id);
    }

    private JsonObject channel(String id) throws StandInBackend.NotFound {
        for (JsonElement c : tv().getAsJsonArray("channels")) {
            JsonObject channel = c.getAsJsonObject();
            if (channel.get("id").getAsString().equals(id)) {
                JsonObject out = new JsonObject();
                out.add("id", channel.get("id"));
                out.add("name", channel.get("name"));
                out.add("logo", channel.get("logo"));
                return out;
            }
        }
        throw new StandInBackend.NotFound("channel " + id);
    }

    /** A league as the TV schedule's events carry it. */
    private JsonObject league(String id) throws StandInBackend.NotFound {
        for (JsonElement c : backend.data("leagues").getAsJsonArray()) {
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("leagues")) {
                JsonObject league = l.getAsJsonObject();
                if (!league.get("id").getAsString().equals(id)) continue;
                JsonObject out = new JsonObject();
                out.add("id", league.get("id"));
                out.add("name", league.get("name"));
                out.add("country", c.getAsJsonObject().get("country"));
                out.add("playoffId", league.get("playoffId"));
                out.addProperty("noLive", false);
                return out;
            }
        }
        throw new StandInBackend.NotFound("league " + id);
    }

    // ---- widget ----

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split("[,;]")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    /** The rows parseWatchlistEvent reads: parseEvent's fields, then the round and the league's name. */
    private String widgetLines(List<String> watchlist, List<String> teams) throws StandInBackend.NotFound {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement m : backend.data("matches").getAsJsonArray()) {
            JsonObject match = m.getAsJsonObject();
            if (match.get("day").getAsInt() < 0) continue;
            if (watchlist.contains(match.get("id").getAsString()) || teams.contains(match.get("home").getAsString())
                    || teams.contains(match.get("away").getAsString())) {
                chosen.add(match);
            }
        }
        chosen.sort((a, b) -> (a.get("league").getAsString() + a.get("day").getAsInt() + a.get("time").getAsString())
                .compareTo(b.get("league").getAsString() + b.get("day").getAsInt() + b.get("time").getAsString()));
        StringBuilder lines = new StringBuilder();
        String lastLeague = "";
        for (JsonObject match : chosen) {
            JsonObject event = ScoresRoutes.event(backend, match);
            JsonArray sides = event.getAsJsonArray("participants");
            JsonObject home = sides.get(0).getAsJsonObject();
            JsonObject away = sides.get(1).getAsJsonObject();
            boolean started = match.has("score");
            String league = match.get("league").getAsString();
            String[] fields = {"E", event.get("id").getAsString(), home.get("id").getAsString(), home.get("name").getAsString(),
                    away.get("id").getAsString(), away.get("name").getAsString(), event.get("statusId").getAsString(),
                    event.get("minute").getAsString(), event.get("utcStartTime").getAsString(),
                    started ? home.get("goals").getAsString() : "-", started ? away.get("goals").getAsString() : "-",
                    started ? home.get("goals").getAsString() : "0", started ? away.get("goals").getAsString() : "0",
                    home.has("redCards") ? home.get("redCards").getAsString() : "0", away.has("redCards") ? away.get("redCards").getAsString() : "0",
                    "-", "-", "", "1", "0", "0", event.get("hasLineups").getAsBoolean() ? "1" : "0", "0", "1", "1", "", "",
                    league.equals(lastLeague) ? "" : league(league).get("name").getAsString()};
            lines.append(String.join("|", fields)).append('\n');
            lastLeague = league;
        }
        return lines.toString();
    }

    // ---- videos ----

    /** "VR|id|url|title|type|||preview|||source" for each video of this match or team (all for an empty id). */
    private String videoLines(String id) throws Exception {
        StringBuilder lines = new StringBuilder();
        for (JsonElement v : backend.data("media_videos").getAsJsonArray()) {
            JsonObject video = v.getAsJsonObject();
            boolean matches = id.isEmpty();
            for (JsonElement f : video.getAsJsonArray("for")) {
                if (f.getAsString().equals(id)) matches = true;
            }
            if (!matches) continue;
            lines.append(video.get("kind").getAsString()).append('|').append(video.get("id").getAsString())
                    .append('|').append(URLEncoder.encode(video.get("url").getAsString(), "UTF-8"))
                    .append('|').append(video.get("title").getAsString()).append('|').append(video.get("type").getAsString())
                    .append("|||").append(video.get("preview").getAsString()).append("|||").append(video.get("source").getAsString())
                    .append('\n');
        }
        return lines.toString();
    }

    private static int intParam(StandInBackend.Request request, String name, int fallback) {
        String value = request.param(name);
        return value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }
}
