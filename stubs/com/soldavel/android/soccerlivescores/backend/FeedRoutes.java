// Stand-in backend: the feed server of the feed module (com.example.gomakit's FeedClient): guest
// login, the feeds of each template (news and widgets, paged, in the client's languages), the
// widget endpoints with their filters, votes, favourites, languages and client settings. Answers
// are computed from stubs/backend/feed_*.json and the request; votes, favourites and languages
// change that data for the backend's life. As the feed server does, it refuses (401) a call whose
// bearer token it did not hand out, so the module's own guest login runs; it has one client, so
// state is shared by every token it hands out.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

class FeedRoutes {

    /** Items of a feed page, and of a widget page. */
    static final int FEED_PAGE = 10;
    static final int WIDGET_PAGE = 3;

    /** The widget types of the feeds and the endpoint (feeds/widget/...) each is loaded from. */
    static final String[][] WIDGETS = {
            {"standings", "standings"}, {"top_scorers", "top-scorers"}, {"transfers", "transfers"},
            {"upcoming_matches", "upcoming-games"}, {"videos", "videos"}, {"hot", "hot"},
            {"pre_match_news", "pre-match-news"}, {"tv_channels_games", "tvchannel-games"}, {"tiktok", "tiktok"},
            {"video_goals_highlights", "video_goals_highlights"}, {"odd_variation", "stats/odd-variation"},
            {"votes_vs_odds", "stats/odd-of-value"}};

    static void register(StandInBackend backend) {
        FeedRoutes feeds = new FeedRoutes(backend);

        // guest (or user) login: a new bearer token for the client
        backend.route("auth", request -> {
            if (request.param("api_key").isEmpty() || request.param("type").isEmpty()) {
                throw new StandInBackend.NotFound("auth needs api_key and type");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", request.param("type") + "-" + Integer.toHexString((request.param("device_uuid") + (++feeds.logins)).hashCode()));
            feeds.tokens.add("Bearer " + token.get("access_token").getAsString());
            return data(token);
        });

        feeds.route("feeds", feeds::feed);
        for (String[] widget : WIDGETS) {
            feeds.route("feeds/widget/" + widget[1], request -> {
                JsonArray all = feeds.widgetItems(widget[0], feeds.filterOf(request));
                return data(page(all, intParam(request, "page", 1), WIDGET_PAGE));
            });
        }
        for (JsonElement n : backend.data("feed_news").getAsJsonArray()) {
            JsonObject news = n.getAsJsonObject();
            feeds.route("feeds/detail/" + news.get("id").getAsInt(), request -> feeds.detail(news));
        }

        // also read by the app's news screens (ApiClient.getLanguages), which send no bearer token
        backend.route("feeds/languages", request -> {
            JsonObject languages = new JsonObject();
            languages.add("languages", feeds.catalog().get("languages"));
            JsonObject root = new JsonObject();
            root.add("data", languages);
            // the app's news screens (ApiClient.getLanguages) read the same list at the top
            root.add("languages", feeds.catalog().get("languages"));
            return root.toString();
        });
        // GET: the client's languages as {"0": id, ...}; POST {"languages": [ids]}: replaces them
        feeds.route("users/languages", request -> {
            if (request.body.startsWith("{")) {
                JsonArray chosen = JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("languages");
                feeds.client().add("languages", chosen);
            }
            JsonObject ids = new JsonObject();
            JsonArray languages = feeds.client().getAsJsonArray("languages");
            for (int i = 0; i < languages.size(); i++) {
                ids.add(String.valueOf(i), languages.get(i));
            }
            return data(ids);
        });
        feeds.route("client/settings", request -> {
            JsonObject settings = new JsonObject();
            settings.add("user_settings", feeds.client().get("settings"));
            return data(settings);
        });

        feeds.route("users/favorites/byclient", request -> feeds.favourites());
        feeds.route("users/favorites/byclient/add", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            String type = body.get("client_object_type").getAsString();
            String id = body.get("client_object_id").getAsString();
            feeds.objectRef(type, id);
            if (feeds.favouriteIndex(type, id) < 0) {
                JsonObject favourite = new JsonObject();
                favourite.addProperty("object_type", type);
                favourite.addProperty("external_id", id);
                feeds.client().getAsJsonArray("favorites").add(favourite);
            }
            return feeds.favourites();
        });
        feeds.route("users/favorites/byclient/delete", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            int index = feeds.favouriteIndex(body.get("client_object_type").getAsString(), body.get("client_object_id").getAsString());
            if (index >= 0) {
                feeds.client().getAsJsonArray("favorites").remove(index);
            }
            return feeds.favourites();
        });
        // {"players": [...], "teams": [...], "competitions": [...]} replaces the favourites; null ids are skipped
        feeds.route("users/favorites/byclient/sync", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonArray favourites = new JsonArray();
            String[][] kinds = {{"players", "Player"}, {"teams", "Team"}, {"competitions", "Competition"}};
            for (String[] kind : kinds) {
                for (JsonElement id : body.getAsJsonArray(kind[0])) {
                    if (id.isJsonNull() || feeds.objectRef(kind[1], id.getAsString()) == null) continue;
                    JsonObject favourite = new JsonObject();
                    favourite.addProperty("object_type", kind[1]);
                    favourite.addProperty("external_id", id.getAsString());
                    favourites.add(favourite);
                }
            }
            feeds.client().add("favorites", favourites);
            return feeds.favourites();
        });

        // a like ("up") or dislike ("down") of a transfer: counted, the split comes back
        feeds.route("feeds/widget/transfers/vote", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject transfer = feeds.byId("feed_transfers", body.get("transfer_id").getAsInt());
            String type = body.get("type").getAsString();
            if (!type.equals("up") && !type.equals("down")) throw new StandInBackend.NotFound("vote " + type);
            if (transfer.has("user_vote")) {
                String old = transfer.get("user_vote").getAsString();
                transfer.addProperty(old, transfer.get(old).getAsInt() - 1);
            }
            transfer.addProperty(type, transfer.get(type).getAsInt() + 1);
            transfer.addProperty("user_vote", type);
            JsonObject split = new JsonObject();
            split.addProperty("id", transfer.get("id").getAsInt());
            split.addProperty("type", type);
            split.addProperty("perc_votes_up", percent(transfer.get("up").getAsInt(), transfer.get("down").getAsInt()));
            split.addProperty("perc_votes_down", percent(transfer.get("down").getAsInt(), transfer.get("up").getAsInt()));
            return data(split);
        });
        // a pick of an upcoming game's odd (game id, odd id)
        feeds.route("feeds/widget/upcoming-games/vote", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonObject game = feeds.byId("feed_games", body.get("game_id").getAsInt());
            return data(feeds.pick(game, oddOf(game, body.get("game_odd_id").getAsInt())));
        });
        // a pick by the market label ("1", "X", "2") of a game by its provider id
        feeds.route("feeds/widget/byclient-games/vote", request -> {
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            String select = "%" + body.get("market_select").getAsString() + "%";
            JsonObject game = null;
            for (JsonElement g : backend.data("feed_games").getAsJsonArray()) {
                if (g.getAsJsonObject().get("provider_id").getAsString().equals(body.get("game_id").getAsString())) game = g.getAsJsonObject();
            }
            if (game == null || !game.has("odds")) throw new StandInBackend.NotFound("game " + body.get("game_id"));
            JsonObject odd = null;
            for (JsonElement o : game.getAsJsonArray("odds")) {
                if (o.getAsJsonObject().get("option").getAsString().equals(select)) odd = o.getAsJsonObject();
            }
            if (odd == null) throw new StandInBackend.NotFound("market " + select);
            return data(feeds.pick(game, odd));
        });
    }

    private final StandInBackend backend;
    private int logins = 0;
    /** The Authorization headers of the tokens auth handed out. */
    private final Set<String> tokens = new HashSet<>();

    private FeedRoutes(StandInBackend backend) {
        this.backend = backend;
    }

    /** A module endpoint: a call without a token this server handed out is refused. */
    private void route(String path, StandInBackend.Route route) {
        backend.route(path, request -> {
            if (!tokens.contains(request.authorization)) throw new StandInBackend.Unauthorized(path);
            return route.answer(request);
        });
    }

    private JsonObject catalog() {
        return backend.data("feed_catalog").getAsJsonObject();
    }

    private JsonObject client() {
        return backend.data("feed_client").getAsJsonObject();
    }

    private JsonObject byId(String file, int id) throws StandInBackend.NotFound {
        for (JsonElement e : backend.data(file).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new StandInBackend.NotFound(file + " " + id);
    }

    private JsonObject catalogItem(String kind, int id) {
        for (JsonElement e : catalog().getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static String data(JsonElement content) {
        JsonObject root = new JsonObject();
        root.add("data", content);
        return root.toString();
    }

    private static int intParam(StandInBackend.Request request, String name, int fallback) {
        String value = request.param(name);
        return value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        return slice;
    }

    private static String percent(int part, int other) {
        return String.valueOf(part + other == 0 ? 0 : Math.round(100f * part / (part + other)));
    }

    // ---- filters: the players, teams and competitions a request is about ----

    private static class Filter {
        final Set<Integer> players = new HashSet<>();
        final Set<Integer> teams = new HashSet<>();
        final Set<Integer> competitions = new HashSet<>();

        boolean isEmpty() {
            return players.isEmpty() && teams.isEmpty() && competitions.isEmpty();
        }
    }

    /** The ids of the request; favorites=1 adds the client's favourites. */
    private Filter filterOf(StandInBackend.Request request) {
        Filter filter = new Filter();
        addIds(filter.players, request.param("players_ids"));
        addIds(filter.teams, request.param("teams_ids"));
        addIds(filter.teams, request.param("teams_ids[]"));
        addIds(filter.competitions, request.param("competitions_ids"));
        addIds(filter.competitions, request.param("competitions_ids[]"));
        if (request.param("favorites").equals("1")) {
            addFavourites(filter);
        }
        return filter;
    }

    private void addFavourites(Filter filter) {
        for (JsonElement f : client().getAsJsonArray("favorites")) {
            JsonObject favourite = f.getAsJsonObject();
            int id = favourite.get("external_id").getAsInt();
            switch (favourite.get("object_type").getAsString()) {
                case "Player": filter.players.add(id); break;
                case "Team": filter.teams.add(id); break;
                default: filter.competitions.add(id);
            }
        }
    }

    private static void addIds(Set<Integer> into, String ids) {
        for (String id : ids.split(",")) {
            String trimmed = id.trim().replace("E", "");
            if (!trimmed.isEmpty() && !trimmed.equals("null") && trimmed.matches("\\d+")) into.add(Integer.parseInt(trimmed));
        }
    }

    /** Whether something with these players, teams and competitions is in the filter's scope. */
    private boolean matches(Filter filter, JsonArray players, JsonArray teams, JsonArray competitions) {
        if (filter.isEmpty()) return true;
        for (int id : ints(players)) {
            if (filter.players.contains(id)) return true;
        }
        for (int id : ints(teams)) {
            JsonObject team = catalogItem("teams", id);
            if (filter.teams.contains(id) || (team != null && filter.competitions.contains(team.get("competition").getAsInt()))) return true;
            for (int player : filter.players) {
                JsonObject p = catalogItem("players", player);
                if (p != null && p.get("team").getAsInt() == id) return true;
            }
        }
        for (int id : ints(competitions)) {
            if (filter.competitions.contains(id)) return true;
        }
        return false;
    }

    private static List<Integer> ints(JsonArray array) {
        List<Integer> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) list.add(e.getAsInt());
        }
        return list;
    }

    private static JsonArray array(int... ids) {
        JsonArray array = new JsonArray();
        for (int id : ids) array.add(id);
        return array;
    }

    // ---- the feeds: news in the client's languages, with the template's widgets between them ----

    private String feed(StandInBackend.Request request) throws Exception {
        String template = request.param("template");
        JsonObject templates = backend.data("feed_templates").getAsJsonObject();
        if (!templates.has(template)) throw new StandInBackend.NotFound("template " + template);
        Filter filter = filterOf(request);
        if (template.equals("default")) {
            addFavourites(filter);
        }
        // the game of a match or pre-match feed brings its two teams
        for (String param : new String[]{"game_id", "game_id[]"}) {
            for (String id : request.param(param).split(",")) {
                String gameId = id.replace("E", "").trim();
                if (!gameId.matches("\\d+")) continue;
                for (JsonElement g : backend.data("feed_games").getAsJsonArray()) {
                    JsonObject game = g.getAsJsonObject();
                    if (game.get("provider_id").getAsString().equals(gameId) || game.get("id").getAsString().equals(gameId)) {
                        filter.teams.add(game.get("home").getAsInt());
                        filter.teams.add(game.get("away").getAsInt());
                    }
                }
            }
        }

        List<JsonObject> news = new ArrayList<>();
        Set<Integer> languages = new HashSet<>(ints(client().getAsJsonArray("languages")));
        for (JsonElement n : backend.data("feed_news").getAsJsonArray()) {
            JsonObject item = n.getAsJsonObject();
            if (languages.contains(item.get("language").getAsInt())
                    && matches(filter, item.getAsJsonArray("players"), item.getAsJsonArray("teams"), item.getAsJsonArray("competitions"))) {
                news.add(item);
            }
        }
        news.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));

        List<JsonObject> widgets = new ArrayList<>();
        for (JsonElement w : templates.getAsJsonArray(template)) {
            JsonObject widget = widget(w.getAsJsonObject(), filter);
            if (widget != null) widgets.add(widget);
        }

        // a widget after every second news item; what is left of either follows
        JsonArray entries = new JsonArray();
        int n = 0;
        int w = 0;
        while (n < news.size() || w < widgets.size()) {
            for (int i = 0; i < 2 && n < news.size(); i++) entries.add(newsEntry(news.get(n++)));
            if (w < widgets.size()) entries.add(widgets.get(w++));
        }

        // offset is the device's UTC offset in seconds (the competition and playoff screens send it), not a place in the feed
        int pageNumber = intParam(request, "page", 1);
        JsonArray items = new JsonArray();
        for (int i = (pageNumber - 1) * FEED_PAGE; i < Math.min(entries.size(), pageNumber * FEED_PAGE); i++) {
            items.add(entries.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("page", pageNumber);
        page.addProperty("limit", FEED_PAGE);
        page.add("items", items);
        return data(page);
    }

    private static JsonObject settings(String title) {
        JsonObject settings = new JsonObject();
        settings.addProperty("show_title", title.isEmpty() ? 0 : 1);
        settings.addProperty("show_logo", 0);
        settings.addProperty("show_line", 0);
        settings.addProperty("title", title);
        return settings;
    }

    private JsonObject newsEntry(JsonObject news) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", news.get("kind").getAsString());
        entry.addProperty("is_widget", false);
        entry.add("settings", settings(""));
        entry.add("contents", newsItem(news));
        return entry;
    }

    /** A widget of a feed: its first page inline, or no contents when it is loaded lazily; none when empty. */
    private JsonObject widget(JsonObject spec, Filter filter) throws StandInBackend.NotFound {
        String type = spec.get("type").getAsString();
        JsonObject entry = new JsonObject();
        entry.addProperty("type", type);
        entry.addProperty("is_widget", true);
        if (type.equals("competition_playoffs")) {
            JsonObject bracket = playoffs(filter);
            if (bracket == null) return null;
            entry.add("settings", settings("Cup"));
            entry.add("contents", bracket);
            return entry;
        }
        JsonArray items = widgetItems(type, filter);
        if (items.size() == 0) return null;
        entry.add("settings", settings(title(type)));
        boolean lazy = spec.has("lazy") && spec.get("lazy").getAsBoolean();
        entry.add("contents", lazy ? new JsonArray() : page(items, 1, WIDGET_PAGE));
        return entry;
    }

    private static String title(String type) {
        switch (type) {
            case "standings": return "Standings";
            case "top_scorers": return "Top scorers";
            case "transfers": return "Transfers";
            case "upcoming_matches": return "Next games";
            case "videos": return "Videos";
            case "hot": return "Hot news";
            case "pre_match_news": return "Before the game";
            case "tv_channels_games": return "On TV";
            case "tiktok": return "TikTok";
            case "video_goals_highlights": return "Goals";
            case "odd_variation": return "Odds movement";
            default: return "Users vs bookmakers";
        }
    }

    /** Every item of a widget type in the filter's scope. */
    private JsonArray widgetItems(String type, Filter filter) throws StandInBackend.NotFound {
        JsonArray items = new JsonArray();
        switch (type) {
            case "standings":
            case "top_scorers":
                for (JsonElement c : catalog().getAsJsonArray("competitions")) {
                    int competition = c.getAsJsonObject().get("id").getAsInt();
                    if (!matches(filter, null, null, array(competition)) && !scopeHasTeamOf(filter, competition)) continue;
                    JsonObject table = type.equals("standings") ? standings(c.getAsJsonObject()) : topScorers(c.getAsJsonObject());
                    if (table != null) items.add(table);
                }
                break;
            case "transfers":
                for (JsonElement t : backend.data("feed_transfers").getAsJsonArray()) {
                    JsonObject transfer = t.getAsJsonObject();
                    int from = transfer.get("from").getAsInt();
                    int to = transfer.get("to").getAsInt();
                    if (matches(filter, array(transfer.get("player").getAsInt()), array(from, to), null)) items.add(transferItem(transfer));
                }
                break;
            case "hot":
            case "pre_match_news":
                for (JsonElement n : backend.data("feed_news").getAsJsonArray()) {
                    JsonObject news = n.getAsJsonObject();
                    boolean kind = type.equals("hot") ? news.has("hot") : news.has("game");
                    if (kind && matches(filter, news.getAsJsonArray("players"), news.getAsJsonArray("teams"), news.getAsJsonArray("competitions"))) {
                        JsonObject item = newsItem(news);
                        if (news.has("game")) item.add("game", matchResult(byId("feed_games", news.get("game").getAsInt())));
                        items.add(item);
                    }
                }
                break;
            case "videos":
            case "tiktok":
            case "video_goals_highlights":
                String kind = type.equals("videos") ? "video" : type.equals("tiktok") ? "tiktok" : "goals";
                for (JsonElement m : backend.data("feed_media").getAsJsonArray()) {
                    JsonObject media = m.getAsJsonObject();
                    if (media.get("kind").getAsString().equals(kind)
                            && matches(filter, media.getAsJsonArray("players"), media.getAsJsonArray("teams"), media.getAsJsonArray("competitions"))) {
                        items.add(mediaItem(type, media));
                    }
                }
                break;
            default:
                // the games' widgets: upcoming games, TV listings, odds movement, users vs bookmakers
                for (JsonElement g : backend.data("feed_games").getAsJsonArray()) {
                    JsonObject game = g.getAsJsonObject();
                    if (!game.get("status").getAsString().equals("upcoming")) continue;
                    if (!matches(filter, null, array(game.get("home").getAsInt(), game.get("away").getAsInt()), array(game.get("competition").getAsInt()))) continue;
                    if (type.equals("tv_channels_games") && !game.has("tv")) continue;
                    if (type.equals("odd_variation") && !game.has("odds_history")) continue;
                    items.add(gameItem(type, game));
                }
        }
        return items;
    }

    private boolean scopeHasTeamOf(Filter filter, int competition) {
        for (int team : filter.teams) {
            JsonObject t = catalogItem("teams", team);
            if (t != null && t.get("competition").getAsInt() == competition) return true;
        }
        for (int player : filter.players) {
            JsonObject p = catalogItem("players", player);
            JsonObject t = p == null ? null : catalogItem("teams", p.get("team").getAsInt());
            if (t != null && t.get("competition").getAsInt() == competition) return true;
        }
        return false;
    }

    private boolean isFavourite(String type, int id) {
        return favouriteIndex(type, String.valueOf(id)) >= 0;
    }

    private int favouriteIndex(String type, String id) {
        JsonArray favourites = client().getAsJsonArray("favorites");
        for (int i = 0; i < favourites.size(); i++) {
            JsonObject f = favourites.get(i).getAsJsonObject();
            if (f.get("object_type").getAsString().equals(type) && f.get("external_id").getAsString().equals(id)) return i;
        }
        return -1;
    }

    // ---- the shapes the feed module's models read ----

    private String favourites() throws StandInBackend.NotFound {
        JsonArray refs = new JsonArray();
        for (JsonElement f : client().getAsJsonArray("favorites")) {
            JsonObject favourite = f.getAsJsonObject();
            refs.add(objectRef(favourite.get("object_type").getAsString(), favourite.get("external_id").getAsString()));
        }
        JsonObject favourites = new JsonObject();
        favourites.add("favorites", refs);
        return data(favourites);
    }

    /** A favourite as ObjectRef; an id the catalogue does not hold is not found. */
    private JsonObject objectRef(String type, String id) throws StandInBackend.NotFound {
        String kind = type.equals("Player") ? "players" : type.equals("Team") ? "teams" : "competitions";
        JsonObject item = id.matches("\\d+") ? catalogItem(kind, Integer.parseInt(id)) : null;
        if (item == null) throw new StandInBackend.NotFound(type + " " + id);
        JsonObject ref = new JsonObject();
        ref.addProperty("object_type", type);
        ref.addProperty("external_id", id);
        ref.addProperty("name", item.get("name").getAsString());
        ref.addProperty("country", item.get("country").getAsString());
        return ref;
    }

    private JsonObject externalRef(int id, String country) {
        JsonObject ref = new JsonObject();
        ref.addProperty("ID", String.valueOf(id));
        ref.addProperty("COUNTRY", country);
        return ref;
    }

    private JsonObject teamRef(int id) {
        JsonObject team = catalogItem("teams", id);
        JsonObject ref = new JsonObject();
        ref.addProperty("name", team.get("name").getAsString());
        ref.add("external_team", externalRef(id, team.get("country").getAsString()));
        return ref;
    }

    private JsonObject media(String url, String type, String thumbnail) {
        JsonObject media = new JsonObject();
        media.addProperty("url", url);
        media.addProperty("type", type);
        media.addProperty("thumbnail_url", thumbnail);
        media.addProperty("cover", 1);
        return media;
    }

    private JsonObject newsItem(JsonObject news) {
        int id = news.get("id").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", news.get("title").getAsString());
        item.addProperty("description", news.get("description").getAsString());
        item.addProperty("url", backend.url() + "news/" + id);
        item.addProperty("date", news.get("date").getAsString());
        JsonObject feed = new JsonObject();
        feed.addProperty("title", news.get("source").getAsString());
        JsonObject category = new JsonObject();
        category.addProperty("name", "Soccer");
        feed.add("category", category);
        feed.addProperty("logo", "");
        item.add("feed", feed);
        JsonArray media = new JsonArray();
        media.add(media(backend.url() + "news/" + id, "RSS", backend.url() + "media/news/" + id + ".jpg"));
        item.add("feed_content_media", media);
        return item;
    }

    private String detail(JsonObject news) {
        JsonObject detail = new JsonObject();
        detail.add("item", newsItem(news));
        JsonArray related = new JsonArray();
        Set<Integer> teams = new HashSet<>(ints(news.getAsJsonArray("teams")));
        Set<Integer> languages = new HashSet<>(ints(client().getAsJsonArray("languages")));
        for (JsonElement n : backend.data("feed_news").getAsJsonArray()) {
            JsonObject other = n.getAsJsonObject();
            if (other == news || !languages.contains(other.get("language").getAsInt())) continue;
            for (int team : ints(other.getAsJsonArray("teams"))) {
                if (teams.contains(team)) {
                    related.add(newsItem(other));
                    break;
                }
            }
        }
        detail.add("related", related);
        return data(detail);
    }

    private JsonObject standings(JsonObject competition) {
        int id = competition.get("id").getAsInt();
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement t : catalog().getAsJsonArray("teams")) {
            if (t.getAsJsonObject().get("competition").getAsInt() == id) teams.add(t.getAsJsonObject());
        }
        if (teams.isEmpty()) return null;
        teams.sort((a, b) -> b.get("points").getAsInt() - a.get("points").getAsInt());
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(5, teams.size()); i++) {
            JsonObject team = teams.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("stand_status", i == 0 ? "up" : "same");
            row.addProperty("stand_points", team.get("points").getAsInt());
            row.addProperty("stand_team_name", team.get("name").getAsString());
            row.addProperty("stand_season", "2023/2024");
            JsonObject holder = new JsonObject();
            holder.add("external_team", externalRef(team.get("id").getAsInt(), team.get("country").getAsString()));
            row.add("team", holder);
            row.addProperty("favourite", isFavourite("Team", team.get("id").getAsInt()) ? 1 : 0);
            rows.add(row);
        }
        JsonObject table = new JsonObject();
        table.addProperty("name", competition.get("name").getAsString());
        table.add("external_competition", externalRef(id, competition.get("country").getAsString()));
        table.add("standings_top5", rows);
        return table;
    }

    private JsonObject topScorers(JsonObject competition) {
        int id = competition.get("id").getAsInt();
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement p : catalog().getAsJsonArray("players")) {
            JsonObject team = catalogItem("teams", p.getAsJsonObject().get("team").getAsInt());
            if (team.get("competition").getAsInt() == id) players.add(p.getAsJsonObject());
        }
        if (players.isEmpty()) return null;
        players.sort((a, b) -> b.get("goals").getAsInt() - a.get("goals").getAsInt());
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(5, players.size()); i++) {
            JsonObject player = players.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("player_name", player.get("name").getAsString());
            row.addProperty("goals", player.get("goals").getAsInt());
            row.addProperty("favourite", isFavourite("Player", player.get("id").getAsInt()) ? 1 : 0);
            JsonObject ref = new JsonObject();
            ref.add("external_player", externalRef(player.get("id").getAsInt(), player.get("country").getAsString()));
            row.add("player", ref);
            rows.add(row);
        }
        JsonObject table = new JsonObject();
        table.addProperty("name", competition.get("name").getAsString());
        table.add("external_competition", externalRef(id, competition.get("country").getAsString()));
        table.add("topscorers_top5", rows);
        return table;
    }

    private JsonObject transferItem(JsonObject transfer) {
        JsonObject player = catalogItem("players", transfer.get("player").getAsInt());
        int up = transfer.get("up").getAsInt();
        int down = transfer.get("down").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("id", transfer.get("id").getAsInt());
        item.add("from_team", teamRef(transfer.get("from").getAsInt()));
        item.add("to_team", teamRef(transfer.get("to").getAsInt()));
        item.addProperty("date", transfer.get("date").getAsString());
        item.addProperty("perc_votes_up", percent(up, down));
        item.addProperty("perc_votes_down", percent(down, up));
        JsonObject info = new JsonObject();
        info.add("external_player", externalRef(player.get("id").getAsInt(), player.get("country").getAsString()));
        info.addProperty("name", player.get("name").getAsString());
        info.addProperty("position", player.get("position").getAsString());
        info.addProperty("age", player.get("age").getAsInt());
        item.add("player", info);
        JsonArray votes = new JsonArray();
        if (transfer.has("user_vote")) {
            JsonObject vote = new JsonObject();
            vote.addProperty("type", transfer.get("user_vote").getAsString());
            votes.add(vote);
            item.addProperty("voted", true);
            item.addProperty("userVote", transfer.get("user_vote").getAsString());
        }
        item.add("player_transfer_vote", votes);
        return item;
    }

    private JsonObject mediaItem(String type, JsonObject media) throws StandInBackend.NotFound {
        JsonArray list = new JsonArray();
        list.add(media(media.get("url").getAsString(), "video", media.get("thumbnail").getAsString()));
        JsonObject item = new JsonObject();
        if (type.equals("tiktok")) {
            JsonObject headline = new JsonObject();
            headline.addProperty("title", media.get("title").getAsString());
            item.add("feed", headline);
        } else {
            item.addProperty("title", media.get("title").getAsString());
            if (type.equals("videos")) {
                item.addProperty("publish_date", media.get("date").getAsString());
            } else if (media.has("game")) {
                item.add("game", matchResult(byId("feed_games", media.get("game").getAsInt())));
            }
        }
        item.add("feed_content_media", list);
        return item;
    }

    private JsonObject matchResult(JsonObject game) {
        int home = game.get("home").getAsInt();
        int away = game.get("away").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("home_team", catalogItem("teams", home).get("name").getAsString());
        result.addProperty("away_team", catalogItem("teams", away).get("name").getAsString());
        result.addProperty("home_score", game.has("home_score") ? game.get("home_score").getAsInt() : 0);
        result.addProperty("away_score", game.has("away_score") ? game.get("away_score").getAsInt() : 0);
        result.addProperty("home_team_id", home);
        result.addProperty("away_team_id", away);
        result.add("team_home", teamRef(home));
        result.add("team_away", teamRef(away));
        result.addProperty("match_provider_id", game.get("provider_id").getAsString());
        JsonObject competition = new JsonObject();
        competition.addProperty("name", catalogItem("competitions", game.get("competition").getAsInt()).get("name").getAsString());
        result.add("competition", competition);
        return result;
    }

    private JsonObject market(JsonObject game) {
        JsonObject market = new JsonObject();
        market.addProperty("provider_url", backend.url() + "offers/" + game.get("provider_id").getAsString());
        market.addProperty("logo_url", backend.url() + "media/bookmaker.png");
        market.add("odds", game.get("odds"));
        return market;
    }

    private static JsonObject oddOf(JsonObject game, int oddId) throws StandInBackend.NotFound {
        for (JsonElement o : game.getAsJsonArray("odds")) {
            if (o.getAsJsonObject().get("id").getAsInt() == oddId) return o.getAsJsonObject();
        }
        throw new StandInBackend.NotFound("odd " + oddId);
    }

    /** Counts the client's pick of an odd of a game (a new pick replaces its earlier one). */
    private JsonObject pick(JsonObject game, JsonObject odd) {
        if (!game.has("votes")) game.add("votes", new JsonObject());
        JsonObject votes = game.getAsJsonObject("votes");
        if (game.has("user_vote")) {
            String old = game.get("user_vote").getAsString();
            votes.addProperty(old, votes.get(old).getAsInt() - 1);
        }
        String key = odd.get("id").getAsString();
        votes.addProperty(key, (votes.has(key) ? votes.get(key).getAsInt() : 0) + 1);
        game.addProperty("user_vote", key);
        return votes;
    }

    private JsonObject gameItem(String type, JsonObject game) throws StandInBackend.NotFound {
        int home = game.get("home").getAsInt();
        int away = game.get("away").getAsInt();
        JsonObject item = new JsonObject();
        item.add("team_home", teamRef(home));
        item.add("team_away", teamRef(away));
        item.addProperty("date", game.get("date").getAsString());
        JsonArray markets = new JsonArray();
        if (game.has("odds")) markets.add(market(game));
        switch (type) {
            case "upcoming_matches":
                item.addProperty("id", game.get("id").getAsInt());
                item.addProperty("home_team", catalogItem("teams", home).get("name").getAsString());
                item.addProperty("away_team", catalogItem("teams", away).get("name").getAsString());
                item.addProperty("match_provider_id", game.get("provider_id").getAsString());
                item.add("markets", markets);
                if (game.has("user_vote")) {
                    item.addProperty("highlighted", true);
                    item.addProperty("subtitle", oddOf(game, game.get("user_vote").getAsInt()).get("option").getAsString().replace("%", ""));
                }
                break;
            case "tv_channels_games":
                JsonObject channel = new JsonObject();
                channel.addProperty("logo", game.get("tv").getAsString());
                JsonObject tv = new JsonObject();
                tv.add("tv_channel", channel);
                item.add("tv", tv);
                item.addProperty("home_team", catalogItem("teams", home).get("name").getAsString());
                item.addProperty("away_team", catalogItem("teams", away).get("name").getAsString());
                item.addProperty("unix_timestamp", seconds(game.get("date").getAsString()));
                item.addProperty("match_provider_id", game.get("provider_id").getAsInt());
                break;
            case "odd_variation":
                item.add("markets", markets);
                JsonObject variation = new JsonObject();
                for (String option : new String[]{"1", "X", "2"}) {
                    JsonArray history = new JsonArray();
                    for (JsonElement h : game.getAsJsonObject("odds_history").getAsJsonArray(option)) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("odd_value", h.getAsJsonArray().get(1).getAsString());
                        entry.addProperty("odd_time", h.getAsJsonArray().get(0).getAsString());
                        history.add(entry);
                    }
                    variation.add(option, history);
                }
                item.add("odd_variation", variation);
                break;
            default:
                // users vs bookmakers: the users' most picked side against the bookmaker's favourite
                item.add("markets", markets);
                JsonObject value = new JsonObject();
                JsonObject votes = game.has("votes") ? game.getAsJsonObject("votes") : new JsonObject();
                JsonObject favourite = null;
                JsonObject picked = null;
                int total = 0;
                for (JsonElement o : game.getAsJsonArray("odds")) {
                    JsonObject odd = o.getAsJsonObject();
                    if (favourite == null || odd.get("value").getAsDouble() < favourite.get("value").getAsDouble()) favourite = odd;
                    int count = votes.has(odd.get("id").getAsString()) ? votes.get(odd.get("id").getAsString()).getAsInt() : 0;
                    total += count;
                    if (count > 0 && (picked == null || count > votes.get(picked.get("id").getAsString()).getAsInt())) picked = odd;
                }
                value.addProperty("market_team", side(game, favourite));
                value.addProperty("market_perc", Math.round(100 / favourite.get("value").getAsDouble()));
                value.addProperty("vote_team", picked == null ? "" : side(game, picked));
                value.addProperty("vote_perc", picked == null ? 0 : Math.round(100f * votes.get(picked.get("id").getAsString()).getAsInt() / total));
                item.add("odds_of_value", value);
        }
        return item;
    }

    private String side(JsonObject game, JsonObject odd) {
        String option = odd.get("option").getAsString();
        if (option.equals("%X%")) return "Draw";
        return catalogItem("teams", game.get(option.equals("%1%") ? "home" : "away").getAsInt()).get("name").getAsString();
    }

    private static long seconds(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The bracket of the first competition in scope that has one. */
    private JsonObject playoffs(Filter filter) {
        JsonObject brackets = backend.data("feed_playoffs").getAsJsonObject();
        for (String competition : brackets.keySet()) {
            if (filter.isEmpty() || !filter.competitions.contains(Integer.parseInt(competition))) continue;
            JsonObject source = brackets.getAsJsonObject(competition);
            JsonArray rounds = new JsonArray();
            for (JsonElement r : source.getAsJsonArray("rounds")) {
                JsonObject round = r.getAsJsonObject();
                JsonArray legs = new JsonArray();
                JsonArray first = round.getAsJsonArray("games").get(0).getAsJsonArray();
                for (JsonElement g : round.getAsJsonArray("games")) {
                    JsonArray leg = g.getAsJsonArray();
                    int one = leg.get(0).getAsInt();
                    int two = leg.get(1).getAsInt();
                    JsonObject fixture = new JsonObject();
                    fixture.addProperty("home_team", catalogItem("teams", one).get("name").getAsString());
                    fixture.addProperty("away_team", catalogItem("teams", two).get("name").getAsString());
                    fixture.addProperty("date", leg.get(2).getAsString());
                    fixture.addProperty("unix_timestamp", seconds(leg.get(2).getAsString()));
                    boolean played = !(leg.get(3) instanceof JsonNull);
                    fixture.addProperty("home_score", played ? leg.get(3).getAsInt() : 0);
                    fixture.addProperty("away_score", played ? leg.get(4).getAsInt() : 0);
                    fixture.addProperty("status", played ? "finished" : "upcoming");
                    fixture.add("team_home", teamRef(one));
                    fixture.add("team_away", teamRef(two));
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("game", fixture);
                    legs.add(wrapper);
                }
                JsonObject event = new JsonObject();
                event.addProperty("round_type", round.get("round").getAsString());
                event.addProperty("team_one_id", first.get(0).getAsInt());
                event.addProperty("team_two_id", first.get(1).getAsInt());
                event.add("playoff_event_details", legs);
                rounds.add(event);
            }
            JsonObject bracket = new JsonObject();
            bracket.addProperty("start_round", source.get("start_round").getAsString());
            bracket.add("playoff_events", rounds);
            return bracket;
        }
        return null;
    }
}
