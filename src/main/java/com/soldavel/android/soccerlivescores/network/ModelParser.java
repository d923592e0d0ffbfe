/*
 * Turns match, league, team, player, odds, chat and lineup data into model objects, reading two
 * formats: pipe-delimited text lines, whose field 0 is a tag that most methods skip, and org.json
 * objects and arrays. Text lines go through splitFields, which drops trailing empty fields, or
 * through a limit -1 split that keeps them. JSON values go through optStringOrEmpty and
 * optNullableInt, so an absent or null key becomes "" or null. Team and country names are passed
 * to NameTranslator.translate and CountryLocalizer.localizeCountry, and the results are stored
 * next to the raw values. Match status text comes either from matchStatusText, which reads
 * statusId bits, or from localizeStatus for the short codes of the older match line; all methods
 * are static, and any state that spans rows, such as the previous event or team id, is passed in
 * by the caller.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.theme.SocialLinkType;
import com.soldavel.android.soccerlivescores.ui.model.KeyValuePair;
import com.soldavel.android.soccerlivescores.util.CodeGenerator;

import shared.football.core.app.constants.MatchStatus;
import lib.sports.live.scores.core.model.Category;
import livescores.core.common.data.app.model.TopScorer;
import lib.sports.live.scores.core.model.Channel;
import lib.sports.live.scores.core.model.ChatMessage;
import lib.sports.live.scores.core.model.EventHeader;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FirstFive;
import lib.sports.live.scores.core.model.Incident;
import lib.sports.live.scores.core.model.Lineups;
import lib.sports.live.scores.core.model.LineupPlayer;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.MatchInfo;
import lib.sports.live.scores.core.model.MatchStats;
import lib.sports.live.scores.core.model.MediaLink;
import lib.sports.live.scores.core.model.PlayerStats;
import lib.sports.live.scores.core.model.Odds;
import lib.sports.live.scores.core.model.SimpleEntry;
import lib.sports.live.scores.core.model.SingleField;
import lib.sports.live.scores.core.model.Standings;
import lib.sports.live.scores.core.model.TeamLine;
import lib.sports.live.scores.core.model.TeamRef;
import lib.sports.live.scores.core.model.TeamMatch;
import lib.sports.live.scores.core.model.TournamentRow;
import lib.sports.live.scores.core.model.TvInfo;
import lib.sports.live.scores.core.model.Votes;
import lib.sports.live.scores.core.model.WinCounts;
import lib.sports.live.scores.core.model.playoff.PlayoffEvent;
import lib.sports.live.scores.core.model.playoff.PlayoffParticipant;
import lib.sports.live.scores.core.model.playoff.Playoffs;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Malformed input mostly surfaces as a thrown exception rather than a partial object; the
 * exceptions are parseMatchJson, which returns null without an id, parsePlayer, which returns null
 * on a short line, and the field and count helpers, which default values that are out of range.
 */
public class ModelParser {

    /**
     * Compiled once, so callers that split on commas reuse the pattern instead of recompiling it
     * on every call.
     */
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");
    /**
     * The pipe is escaped because a bare '|' is regex alternation of two empty patterns, which
     * would split between every character.
     */
    private static final Pattern PIPE_PATTERN = Pattern.compile("\\|");

    static {
        Pattern.compile(" - ");
    }

    /**
     * Carries one participant's values out of parseTeamScore so parseMatchJson can copy them into
     * either the team-one or the team-two fields of an Event. The initial values are what a
     * participant gets when its keys are absent, except goalString, which parseTeamScore always
     * sets.
     */
    private static class TeamScore {
        String teamId = "";
        String name = "";
        int redCards = 0;
        String penaltyString = "";
        boolean favoritable = false;
        int goals = 0;
        String goalString = "";
    }

    /**
     * Builds a league from JSON without its events. Only "id" is required, and getString throws
     * JSONException when it is absent. A missing name or country becomes "", and a missing
     * playoffId or noLive becomes 0 or false through org.json's opt defaults.
     */
    public static League parseLeagueJson(Context context, JSONObject jsonObject) throws JSONException {
        League league = new League();
        league.id = jsonObject.getString("id");
        league.name = optStringOrEmpty(jsonObject, "name");
        league.country = optStringOrEmpty(jsonObject, "country");
        league.playoffId = jsonObject.optInt("playoffId");
        league.noLive = jsonObject.optBoolean("noLive");
        // Localization runs after country is set, so it receives "" when the country key was
        // absent.
        league.localizedCountry = CountryLocalizer.localizeCountry(league.country, context);
        return league;
    }

    /**
     * The field layout depends on field 0: a "UA" line carries one extra field before the id, so
     * every later field sits one index further right. Example: "UA|x|12|Name|Second|3" and
     * "T|12|Name|Second|3" both give id "12" and order 3.
     */
    public static FavoriteTeam parseTeamNames(Context context, String str) {
        FavoriteTeam team = new FavoriteTeam();
        String[] data = splitFields(str);
        if (data[0].equals("UA")) {
            team.id = data[2];
            team.name = data[3];
            team.secondName = data[4];
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric order, so
            // the order field must be a plain integer.
            team.order = Integer.parseInt(data[5]);
        } else {
            team.id = data[1];
            team.name = data[2];
            team.secondName = data[3];
            team.order = Integer.parseInt(data[4]);
        }
        team.localizedName = NameTranslator.translate(team.name, context);
        team.localizedSecondName = NameTranslator.translate(team.secondName, context);
        return team;
    }

    public static League parseLeagueLine(Context context, String line) {
        League league = new League();
        // Fields 1 through 6 are read without guards, and splitFields drops trailing empty fields.
        // A line whose field 6 and everything after it are empty is therefore too short and throws
        // ArrayIndexOutOfBoundsException.
        String[] s = splitFields(line);
        league.country = s[1];
        league.name = s[2];
        league.id = s[3];
        league.wikiLanguage = s[4];
        league.wikiEntry = s[5];
        league.hasWiki = !league.wikiEntry.equals("");
        league.extraInfo = s[6];
        // hasTrend needs field 7 to be both present and non-empty, and only then is it parsed as
        // the trend position; an empty field 7 leaves trendPosition unassigned. Field 8 is not
        // read by this method.
        league.hasTrend = s.length > 7 && (!s[7].equals(""));
        if (league.hasTrend) {
            league.trendPosition = Integer.parseInt(s[7]);
        }
        // These are optional tail fields: index 9 is the playoff id, parsed as an integer, and
        // index 10 is the noLive flag, which is true only for "1".
        if (s.length > 9) {
            league.playoffId = Integer.parseInt(s[9]);
        }
        if (s.length > 10) {
            league.noLive = s[10].equals("1");
        }
        league.localizedCountry = CountryLocalizer.localizeCountry(league.country, context);
        return league;
    }

    /**
     * Parses a shorter league row whose country comes from the caller rather than from the line.
     * The wiki entry and playoff id are read only when the line reaches them, so a row with only
     * three fields after the tag leaves hasWiki and playoffId unassigned.
     */
    public static League parseLeague(Context context, String line, String country) {
        League league = new League();
        String[] s = splitFields(line);
        league.country = country;
        league.id = s[1];
        league.name = s[2];
        league.wikiLanguage = s[3];
        if (s.length > 4) {
            league.wikiEntry = s[4];
            league.hasWiki = !league.wikiEntry.equals("");
        }
        if (s.length > 5) {
            league.playoffId = Integer.parseInt(s[5]);
        }
        league.localizedCountry = CountryLocalizer.localizeCountry(league.country, context);
        return league;
    }

    /**
     * Parses a JSON array of leagues, each of which can carry its own events. Unlike
     * parseLeagueJson, this method requires "featuredInCountry" and "featured": getBoolean throws
     * JSONException when either is absent or cannot be read as a boolean.
     */
    public static ArrayList<League> parseLeagues(Context context, JSONArray jsonArray) throws JSONException {
        ArrayList<League> leagues = new ArrayList<League>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            League league = new League();
            league.id = obj.getString("id");
            league.name = optStringOrEmpty(obj, "name");
            league.country = optStringOrEmpty(obj, "country");
            league.playoffId = obj.optInt("playoffId");
            league.featuredInCountry = obj.getBoolean("featuredInCountry");
            league.featured = obj.getBoolean("featured");
            league.priorityInCountry = obj.optInt("priorityInCountry");
            league.noLive = obj.optBoolean("noLive");
            league.localizedCountry = CountryLocalizer.localizeCountry(league.country, context);
            // The has/isNull pair skips both an absent key and an explicit JSON null, so
            // getJSONObject is reached only when the key holds a real value.
            if (obj.has("wiki") && (!obj.isNull("wiki"))) {
                JSONObject wiki = obj.getJSONObject("wiki");
                league.wikiEntry = optStringOrEmpty(wiki, "entry");
                league.wikiLanguage = optStringOrEmpty(wiki, "language");
                league.hasWiki = !league.wikiEntry.isEmpty();
            }
            // hasTrend becomes true only here, when "trendPosition" holds a non-null value;
            // otherwise the league keeps its default trend state.
            if (obj.has("trendPosition") && (!obj.isNull("trendPosition"))) {
                league.trendPosition = obj.optInt("trendPosition");
                league.hasTrend = true;
            }
            if (obj.has("events") && (!obj.isNull("events"))) {
                JSONArray events = obj.getJSONArray("events");
                for (int k = 0; k < events.length(); k++) {
                    JSONObject event = events.getJSONObject(k);
                    // The league is passed in so that an event without its own noLive value takes
                    // the league's value. parseMatchJson returns null for an event object without
                    // an id, and such entries are skipped rather than added.
                    Event game = ModelParser.parseMatchJson(context, event, league);
                    if (game != null) {
                        league.events.add(game);
                    }
                }
            }
            leagues.add(league);
        }
        return leagues;
    }

    /**
     * Field 3 must exist even though its value is discarded, so a line with fewer than four
     * elements throws ArrayIndexOutOfBoundsException.
     */
    public static SimpleEntry parseSimpleEntry(String line) {
        SimpleEntry entry = new SimpleEntry();
        String[] data = splitFields(line);
        entry.id = data[1];
        entry.name = data[2];
        // field 3 is read but not used
        String ignored = data[3];
        return entry;
    }

    /**
     * Without a limit, Pattern.split drops trailing empty strings but keeps leading and inner
     * ones. So "E|7||" yields ["E", "7"], while "E||7" yields ["E", "", "7"], and the length
     * checks in callers count only up to the last non-empty field.
     */
    public static String[] splitFields(String str) {
        return PIPE_PATTERN.split(str);
    }

    /** Like splitFields, but trailing empty fields are kept. */
    public static String[] splitFieldsRaw(String str) {
        return PIPE_PATTERN.split(str, -1);
    }

    /**
     * Field 1 is skipped. The header needs at least five elements after trailing empty fields are
     * dropped, or the indexing throws.
     */
    public static EventHeader parseEventHeader(String line) {
        EventHeader header = new EventHeader();
        String[] data = splitFields(line);
        header.title = data[2];
        header.subtitle = data[3];
        header.description = data[4];
        return header;
    }

    /**
     * Parses the older match line with fixed positions. Here the status arrives as a short code
     * that localizeStatus maps to text, and the flags in fields 6 to 8 count as true only when
     * they are exactly "1".
     */
    public static Event parseMatch(Context context, String line, Event oldEvent) {
        String[] data = splitFields(line);
        Event event = new Event();
        event.id = data[1];
        event.teamOneName = data[2];
        event.teamOneId = data[3];
        event.teamTwoName = data[4];
        event.teamTwoId = data[5];
        event.finished = data[6].equals("1");
        event.live = data[7].equals("1");
        event.notStarted = data[8].equals("1");
        event.teamOneGoalString = data[9];
        event.teamTwoGoalString = data[10];
        // Red card counts must be integers; Integer.parseInt throws NumberFormatException on "" or
        // "-".
        event.teamOneRedCards = Integer.parseInt(data[11]);
        event.teamTwoRedCards = Integer.parseInt(data[12]);
        event.statusText = localizeStatus(context, data[13]);
        // startTime is assigned only when there is no previous event or when field 14 differs from
        // the previous start time. When the two match, this method does not assign startTime on
        // the new Event.
        if (oldEvent == null || !data[14].equals(oldEvent.startTime))
            event.startTime = data[14];
        event.teamOneLocalizedName = NameTranslator.translate(event.teamOneName, context);
        event.teamTwoLocalizedName = NameTranslator.translate(event.teamTwoName, context);
        return event;
    }

    /**
     * Parses the newer event line, split with limit -1 so that empty trailing fields keep their
     * positions. Fields 1 to 25 are read without guards, so a line needs at least 26 elements;
     * field 26, the round, is optional.
     */
    public static Event parseEvent(String line, Context context, League league) {
        String[] data = PIPE_PATTERN.split(line, -1);
        Event event = new Event();
        event.id = data[1];
        event.teamOneId = data[2];
        event.teamOneName = data[3];
        event.teamTwoId = data[4];
        event.teamTwoName = data[5];
        // The finished, live and notStarted flags are derived from statusId through the Event's
        // own predicates, so statusId must be set before these three calls.
        event.statusId = Long.parseLong(data[6]);
        event.finished = event.isFinished();
        event.live = event.isLive();
        event.notStarted = event.isNotStarted();
        event.minute = data[7];
        event.utcStartTime = Long.parseLong(data[8]);
        // The order matters here. startTime and minute are set before matchStatusText runs,
        // because it reads the minute and returns startTime as the text for a match that has not
        // started.
        event.startTime = DateHelper.formatTime(context, event.utcStartTime);
        event.statusText = matchStatusText(context, event);
        event.teamOneGoalString = data[9];
        event.teamTwoGoalString = data[10];
        event.teamOneGoals = Integer.parseInt(data[11]);
        event.teamTwoGoals = Integer.parseInt(data[12]);
        event.teamOneRedCards = Integer.parseInt(data[13]);
        event.teamTwoRedCards = Integer.parseInt(data[14]);
        event.teamOnePenalty = data[15];
        event.teamTwoPenalty = data[16];
        // hasPenaltyScore is true unless either side's penalty field is exactly "-". For example,
        // "4" and "3" give true, while "-" and "3" give false.
        event.hasPenaltyScore = !(event.teamOnePenalty.equals("-") || event.teamTwoPenalty.equals("-"));
        event.matchInfo = data[17];
        event.hasOdds = data[18].equals("1");
        event.hasPlayerStats = data[19].equals("1");
        event.hasTeamStats = data[20].equals("1");
        event.hasLineups = data[21].equals("1");
        event.hasVideo = data[22].equals("1");
        event.teamOneFavoritable = data[23].equals("1");
        event.teamTwoFavoritable = data[24].equals("1");
        event.additionalInfo = data[25];
        // This check relies on the limit -1 split: a line ending "…|info|" yields 27 elements with
        // an empty round, where splitFields would yield 26.
        if (data.length > 26) {
            event.round = data[26];
        }
        // On this path noLive comes only from the league; when the league is null, the Event keeps
        // its default.
        if (league != null) {
            event.noLive = league.noLive;
        }
        event.teamOneLocalizedName = NameTranslator.translate(event.teamOneName, context);
        event.teamTwoLocalizedName = NameTranslator.translate(event.teamTwoName, context);
        return event;
    }

    /**
     * A row of the watchlist widget: an "E" row as parseEvent reads it, with its league's name
     * after the round (field 27). A row without a league name belongs to the league of the event
     * before it.
     */
    public static Event parseWatchlistEvent(Context context, String line, Event previous) {
        // The line is split a second time because parseEvent does not expose its field array. The
        // -1 limit keeps an empty field 27 as "" instead of dropping it.
        Event event = parseEvent(line, context, null);
        String[] data = PIPE_PATTERN.split(line, -1);
        event.leagueName = data.length > 27 ? data[27] : "";
        // Inheritance chains across rows. If rows A, B and C arrive with league names "Cup", ""
        // and "", B takes "Cup" from A and C then takes it from B. So every row after a named one
        // shares that name until the next named row.
        if (event.leagueName.isEmpty() && previous != null) {
            event.leagueName = previous.leagueName;
        }
        return event;
    }

    /**
     * Returns at most five names from a JSON array. Entries after the fifth are ignored, and when
     * the array holds fewer than five, the remaining slots stay null. A null array gives null
     * rather than an empty array.
     */
    public static String[] parseFirstFive(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null) {
            String[] players = new String[5];
            for (int i = 0; i < jsonArray.length(); i++) {
                // The loop runs over the array's length but stops at index 5. An array of seven
                // names therefore fills indexes 0 to 4 and leaves the last two unread.
                if (i >= 5) break;
                players[i] = jsonArray.getString(i);
            }
            return players;
        }
        return null;
    }

    /**
     * Returns null only when both arrays are null. When just one is null, that team's slot is null
     * and the other team's is filled.
     */
    public static FirstFive parseLineupPair(JSONArray jsonArray1, JSONArray jsonArray2) throws JSONException {
        if (jsonArray1 == null && jsonArray2 == null) return null;
        FirstFive lineups = new FirstFive();
        lineups.teamOne = parseFirstFive(jsonArray1);
        lineups.teamTwo = parseFirstFive(jsonArray2);
        return lineups;
    }

    /**
     * As in parseTeamNames, a "UA" line shifts id and name one index right. Only non-"UA" lines
     * carry the code, short name and type id, and parseInt throws on a non-numeric type field.
     */
    public static Category parseClubShort(String str) {
        Category category = new Category();
        String[] data = splitFields(str);
        if (data[0].equals("UA")) {
            category.id = data[2];
            category.name = data[3];
        } else {
            category.id = data[1];
            category.name = data[2];
            category.code = data[3];
            category.shortName = data[4];
            category.typeId = Integer.parseInt(data[5]);

        }
        return category;
    }

    /**
     * Each field is read only when the line is long enough, so a short line yields a Category with
     * the remaining fields unassigned. Indexes 2, 3 and 6 are not read.
     */
    public static Category parseClubDetails(Context context, String line) {
        String[] s = splitFields(line);
        Category category = new Category();
        if (s.length > 1) category.name = s[1];
        if (s.length > 4) category.fullName = s[4];
        if (s.length > 5) category.country = s[5];
        if (s.length > 7) category.city = s[7];
        if (s.length > 8) category.founded = s[8];
        if (s.length > 9) category.coach = s[9];
        if (s.length > 10) category.president = s[10];
        if (s.length > 11) category.venue = s[11];
        if (s.length > 12) category.venueCity = s[12];
        if (s.length > 13) category.capacity = s[13];
        if (s.length > 14) category.shortName = s[14];
        if (s.length > 15) category.code = s[15];
        // Social links come from indexes 16 to 22. Each one is stored under its SocialLinkType key
        // only when the line reaches that index.
        if (s.length > 22) category.socialLinks.put(SocialLinkType.WEB_URL.getKey(), s[22]);
        if (s.length > 21) category.socialLinks.put(SocialLinkType.WIKIPEDIA.getKey(), s[21]);
        if (s.length > 19) category.socialLinks.put(SocialLinkType.FACEBOOK.getKey(), s[19]);
        if (s.length > 17) category.socialLinks.put(SocialLinkType.TWITTER.getKey(), s[17]);
        if (s.length > 16) category.socialLinks.put(SocialLinkType.YOUTUBE.getKey(), s[16]);
        if (s.length > 20) category.socialLinks.put(SocialLinkType.VIBER.getKey(), s[20]);
        if (s.length > 18) category.socialLinks.put(SocialLinkType.INSTAGRAM.getKey(), s[18]);
        // typeId must be an integer when present. national is true only for "1".
        if (s.length > 23) category.typeId = Integer.parseInt(s[23]);
        if (s.length > 24) category.national = s[24].equals("1");
        if (s.length > 25) category.colorOne = s[25];
        if (s.length > 26) category.colorTwo = s[26];
        if (s.length > 27) category.colorThree = s[27];
        // hasColors is false only when all three colors are empty strings; a single non-empty
        // color, such as colorTwo alone, makes it true.
        category.hasColors = !(category.colorOne.isEmpty() && category.colorTwo.isEmpty() && category.colorThree.isEmpty());
        category.localizedCountry = CountryLocalizer.localizeCountry(category.country, context);
        return category;
    }

    /**
     * A player profile's "P" line:
     * P|id|name|position|shirtNumber|height|weight|birthDate|birthPlace|birthCountry|citizenship|
     * nationality|nationalityCode|marketValue|followable|unavailable|status|unavailableSince|expectedReturn
     * (flags "1" or "0"). A short line leaves the later fields empty.
     */
    public static Category parsePlayerProfile(Context context, String line) {
        // This split uses limit -1 directly, so a line ending in empty fields still has elements
        // for them. field() then covers any index past the end.
        String[] s = line.split("\\|", -1);
        Category player = new Category();
        player.id = field(s, 1);
        player.name = field(s, 2);
        player.position = field(s, 3);
        player.shirtNumber = field(s, 4);
        player.height = field(s, 5);
        player.weight = field(s, 6);
        player.birthDate = field(s, 7);
        player.birthPlace = field(s, 8);
        player.country = field(s, 9);
        // The localized country is computed right after field 9 is read, so it always reflects
        // that birth country value, "" included.
        player.localizedCountry = CountryLocalizer.localizeCountry(player.country, context);
        player.citizenship = field(s, 10);
        player.nationality = field(s, 11);
        player.nationalityCode = field(s, 12);
        player.marketValue = field(s, 13);
        // Flags are compared after field() trims them, so " 1" also counts as true; anything other
        // than "1", including "", is false.
        player.followable = field(s, 14).equals("1");
        player.unavailable = field(s, 15).equals("1");
        player.status = field(s, 16);
        player.unavailableSince = field(s, 17);
        player.expectedReturn = field(s, 18);
        return player;
    }

    /**
     * A player profile's season line (SL domestic league, SC domestic cup, SI international cup,
     * SN national team): type|competition|country|season|matches|lineups|substituteIn|substituteOut|
     * substituteBench|goals|assists|yellowCards|yellowRedCards|redCards. A missing or non-numeric
     * count is 0.
     */
    public static PlayerStats parsePlayerStats(String line) {
        // Field 0, the season type code, is not copied into the stats object. From index 1 on,
        // fields map in order to competition, country, season and the counts.
        String[] s = line.split("\\|", -1);
        PlayerStats stats = new PlayerStats();
        stats.competition = field(s, 1);
        stats.country = field(s, 2);
        stats.season = field(s, 3);
        stats.matches = count(s, 4);
        stats.lineups = count(s, 5);
        stats.substituteIn = count(s, 6);
        stats.substituteOut = count(s, 7);
        stats.substituteBench = count(s, 8);
        stats.goals = count(s, 9);
        stats.assists = count(s, 10);
        stats.yellowCards = count(s, 11);
        stats.yellowRedCards = count(s, 12);
        stats.redCards = count(s, 13);
        return stats;
    }

    /**
     * Trims surrounding whitespace and returns "" for an index past the end of the array, so
     * callers can read any position without a length check. For example, on ["P", " 10 "], index 1
     * gives "10" and index 5 gives "".
     */
    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }

    /**
     * Relies on field() for the trim and for the "" it returns out of range. parseInt throws
     * NumberFormatException on "", which the catch turns into 0, so "12" gives 12 while "" or
     * "n/a" give 0.
     */
    private static int count(String[] fields, int index) {
        try {
            return Integer.parseInt(field(fields, index));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fields 1 to 3 and field 5 are read only when the line has at least six elements; otherwise
     * the TeamRef comes back with nothing assigned. Index 4 is skipped.
     */
    public static TeamRef parseTeamRef(Context context, String line) {
        TeamRef teamRef = new TeamRef();
        String[] data = splitFields(line);
        // The guard covers index 5; indexes 6 and 7 are read only when the line reaches them.
        if (data.length > 5) {
            teamRef.id = data[1];
            teamRef.type = data[2];
            teamRef.label = data[3];
            teamRef.teamName = data[5];
            if (data.length > 6) teamRef.detail = data[6];
            if (data.length > 7) teamRef.note = data[7];
            teamRef.localizedTeamName = NameTranslator.translate(teamRef.teamName, context);
        }
        return teamRef;
    }

    /**
     * Missing keys count as 0 through optInt; only a null object yields null.
     */
    public static WinCounts parseWinCounts(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return null;
        WinCounts counts = new WinCounts();
        counts.teamOneWins = jsonObject.optInt("wonOne");
        counts.draws = jsonObject.optInt("draw");
        counts.teamTwoWins = jsonObject.optInt("wonTwo");
        return counts;
    }

    /**
     * Every numeric column is parsed with Integer.parseInt, so any empty or non-numeric count
     * throws. Field 2 is not read. positionChange may be negative, such as "-2".
     */
    public static Standings parseStandings(String line) {
        Standings standings = new Standings();
        String[] data = splitFields(line);
        standings.teamId = data[1];
        standings.teamName = data[3];
        standings.group = data[4];
        standings.position = Integer.parseInt(data[5]);
        standings.played = Integer.parseInt(data[6]);
        standings.won = Integer.parseInt(data[7]);
        standings.drawn = Integer.parseInt(data[8]);
        standings.lost = Integer.parseInt(data[9]);
        standings.goalsFor = Integer.parseInt(data[10]);
        standings.goalsAgainst = Integer.parseInt(data[11]);
        standings.goalDifference = Integer.parseInt(data[12]);
        standings.points = Integer.parseInt(data[13]);
        standings.positionChange = Integer.parseInt(data[14]);
        return standings;
    }

    /**
     * "events" is required. Entries are keyed by playoffId, and when an id repeats, only its first
     * entry is parsed and kept; later entries with that id are skipped entirely.
     */
    public static Playoffs parsePlayoffs(Context context, JSONObject jsonObject) throws JSONException {
        Playoffs playoffs = new Playoffs();
        JSONArray events = jsonObject.getJSONArray("events");
        int length = events.length();
        for (int i = 0; i < length; i++) {
            JSONObject event = events.getJSONObject(i);
            String id = event.getString("playoffId");
            if (!playoffs.events.containsKey(id)) {
                PlayoffEvent offEvent = parsePlayoffEvent(context, event);
                playoffs.events.put(id, offEvent);
            }
        }
        return playoffs;
    }

    // Validates the playoff event fields; their values are not stored.
    private static PlayoffEvent parsePlayoffEvent(Context context, JSONObject jsonObject) throws JSONException {
        PlayoffEvent event = new PlayoffEvent();
        // Each getter throws JSONException when its key is absent or holds the wrong type, so a
        // playoff entry without any of these keys aborts the whole parsePlayoffs call.
        jsonObject.getString("leagueId");
        jsonObject.getString("subLeagueName");
        jsonObject.getString("eventId");
        jsonObject.getBoolean("availableEventRef");
        parseParticipants(context, jsonObject.getJSONArray("participants"));
        // statusId is optional, but when it is present it must be an integer.
        if (jsonObject.has("statusId")) {
            jsonObject.getInt("statusId");
        }
        // A date that does not match yyyy-MM-dd'T'HH:mm is swallowed by the catch. An absent
        // "date" key is swallowed the same way, because getString's JSONException is caught as
        // well, so unlike the other fields the date never aborts parsing.
        try {
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).parse(jsonObject.getString("date"));
        } catch (Exception e) {

        }
        // "result" must be present and must be an object.
        jsonObject.getJSONObject("result");
        return event;
    }

    /**
     * Each participant needs "id", "name" and "toBeDecided", and getString or getBoolean throws
     * otherwise. "goals" is read only when it is present and non-null.
     */
    private static ArrayList<PlayoffParticipant> parseParticipants(Context context, JSONArray jsonArray) throws JSONException {
        ArrayList<PlayoffParticipant> participants = new ArrayList<PlayoffParticipant>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            PlayoffParticipant participant = new PlayoffParticipant();
            obj.getString("id");
            participant.name = obj.getString("name");
            obj.getBoolean("toBeDecided");
            if (obj.has("goals") && (!obj.isNull("goals"))) {
                obj.getInt("goals");
            }
            participants.add(participant);
            NameTranslator.translate(participant.name, context);
        }
        return participants;
    }

    /**
     * Fields 1 to 10 are required. Field 6, the result, is assigned only when non-empty, so an
     * empty result leaves it unassigned. Field 8 is a long that DateHelper.formatDateTime turns
     * into dateText.
     */
    public static TeamMatch parseFixture(Context context, String line) {
        TeamMatch match = new TeamMatch();
        String[] data = splitFields(line);
        match.id = data[1];
        match.teamOneName = data[2];
        match.teamOneScore = data[3];
        match.teamTwoName = data[4];
        match.teamTwoScore = data[5];
        if (!data[6].equals("")) match.result = data[6];
        match.status = data[7];
        match.time = Long.parseLong(data[8]);
        match.dateText = DateHelper.formatDateTime(context, match.time);
        match.country = data[9];
        match.leagueName = data[10];
        match.teamOneLocalizedName = NameTranslator.translate(match.teamOneName, context);
        match.teamTwoLocalizedName = NameTranslator.translate(match.teamTwoName, context);
        match.localizedCountry = CountryLocalizer.localizeCountry(match.country, context);
        return match;
    }

    /**
     * teamChanged and categoryChanged compare this row with the ids the caller passes from the
     * previous row. Passing null for the first row makes both true, because equals(null) is false.
     */
    public static TeamLine parseTeamLine(Context context, String line, String lastTeamId, String lastCategoryId) {
        TeamLine teamLine = new TeamLine();
        // Limit -1 keeps trailing empty strings, so a line whose last columns are empty still
        // yields those elements; only fields 8 and 9 are length-checked here.
        String[] s = splitFieldsRaw(line);
        teamLine.teamId = s[1];
        teamLine.enabled = s[2].equals("1");
        teamLine.categoryId = s[3];
        teamLine.name = s[4];
        teamLine.otherName = s[6];
        // field 7 is read but not used
        String ignored = s[7];
        if (s.length > 8) teamLine.info = s[8];
        if (s.length > 9) teamLine.detail = s[9];
        teamLine.teamChanged = !teamLine.teamId.equals(lastTeamId);
        teamLine.categoryChanged = !teamLine.categoryId.equals(lastCategoryId);
        teamLine.localizedName = NameTranslator.translate(teamLine.name, context);
        teamLine.localizedOtherName = NameTranslator.translate(teamLine.otherName, context);
        return teamLine;
    }

    /**
     * Uses the same layout as parseFixture, except that the result in field 6 is always assigned,
     * an empty string included.
     */
    public static TeamMatch parseFixtureAlt(Context context, String line) {
        TeamMatch match = new TeamMatch();
        String[] data = splitFields(line);
        match.id = data[1];
        match.teamOneName = data[2];
        match.teamOneScore = data[3];
        match.teamTwoName = data[4];
        match.teamTwoScore = data[5];
        match.result = data[6];
        match.status = data[7];
        match.time = Long.parseLong(data[8]);
        match.dateText = DateHelper.formatDateTime(context, match.time);
        match.country = data[9];
        match.leagueName = data[10];
        match.teamOneLocalizedName = NameTranslator.translate(match.teamOneName, context);
        match.teamTwoLocalizedName = NameTranslator.translate(match.teamTwoName, context);
        match.localizedCountry = CountryLocalizer.localizeCountry(match.country, context);
        return match;
    }

    /**
     * Keeps only field 1; a line with nothing after the tag throws ArrayIndexOutOfBoundsException.
     */
    public static SingleField parseSingleField(String line) {
        SingleField entry = new SingleField();
        String[] data = splitFields(line);
        entry.value = data[1];
        return entry;
    }

    /** A top scorer line, P|playerId|rank|name|team|goals|assists; null when fields are missing. */
    public static TopScorer parsePlayer(Context context, String line) {
        // Because splitFields drops trailing empty fields, a line whose assists field is empty
        // also falls below seven elements and returns null.
        String[] data = splitFields(line);
        if (data.length < 7) {
            return null;
        }
        TopScorer scorer = new TopScorer();
        scorer.playerId = data[1];
        // rank is the only numeric conversion here and throws on a non-numeric value; goals and
        // assists stay strings.
        scorer.rank = Integer.parseInt(data[2]);
        scorer.name = data[3];
        // Only the translated team name is stored, whereas other parsers here keep both the raw
        // and the translated name.
        scorer.teamName = NameTranslator.translate(data[4], context);
        scorer.goals = data[5];
        scorer.assists = data[6];
        return scorer;
    }

    /**
     * Each section is parsed only when its key exists; an absent section leaves the matching
     * MatchStats field unassigned.
     */
    public static MatchStats parseMatchStats(JSONObject jsonObject) throws JSONException {
        MatchStats stats = new MatchStats();
        if (jsonObject.has("teamOneStats")) stats.teamOneStats = parseTeamStats(jsonObject.getJSONObject("teamOneStats"));
        if (jsonObject.has("teamTwoStats")) stats.teamTwoStats = parseTeamStats(jsonObject.getJSONObject("teamTwoStats"));
        if (jsonObject.has("teamOnePlayers")) stats.teamOnePlayers = parsePlayerStats(jsonObject.getJSONArray("teamOnePlayers"));
        if (jsonObject.has("teamOneSubstitutesPlayed")) stats.teamOneSubstitutesPlayed = parsePlayerStats(jsonObject.getJSONArray("teamOneSubstitutesPlayed"));
        if (jsonObject.has("teamTwoPlayers")) stats.teamTwoPlayers = parsePlayerStats(jsonObject.getJSONArray("teamTwoPlayers"));
        if (jsonObject.has("teamTwoSubstitutesPlayed")) stats.teamTwoSubstitutesPlayed = parsePlayerStats(jsonObject.getJSONArray("teamTwoSubstitutesPlayed"));
        return stats;
    }

    /**
     * "id" must be present even though its value is not kept. Every statistic goes through
     * optNullableInt, so a missing count stays null and can be told apart from a recorded 0.
     */
    private static MatchStats.TeamStats parseTeamStats(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return null;
        MatchStats.TeamStats stats = new MatchStats.TeamStats();
        jsonObject.getString("id");
        stats.shots = optNullableInt(jsonObject, "shots");
        stats.shotsOnGoal = optNullableInt(jsonObject, "shotsOnGoal");
        stats.fouls = optNullableInt(jsonObject, "fouls");
        stats.corners = optNullableInt(jsonObject, "corners");
        stats.offsides = optNullableInt(jsonObject, "offsides");
        stats.yellowCards = optNullableInt(jsonObject, "yellowCards");
        stats.redCards = optNullableInt(jsonObject, "redCards");
        stats.shotsBlocked = optNullableInt(jsonObject, "shotsBlocked");
        stats.shotsOffGoal = optNullableInt(jsonObject, "shotsOffGoal");
        stats.possession = optNullableInt(jsonObject, "possession");
        stats.counters = optNullableInt(jsonObject, "counters");
        stats.goalKicks = optNullableInt(jsonObject, "goalKicks");
        stats.cross = optNullableInt(jsonObject, "cross");
        stats.throwIn = optNullableInt(jsonObject, "throwIn");
        stats.treatments = optNullableInt(jsonObject, "treatments");
        optNullableInt(jsonObject, "goals");
        stats.substitution = optNullableInt(jsonObject, "substitution");
        stats.attacks = optNullableInt(jsonObject, "attacks");
        stats.dangerousAttacks = optNullableInt(jsonObject, "dangerousAttacks");
        stats.freeKicks = optNullableInt(jsonObject, "freeKicks");
        stats.shotsOnWoodwork = optNullableInt(jsonObject, "shotsOnWoodwork");
        return stats;
    }

    /**
     * This overload takes a JSONArray and is separate from the public String overload that parses
     * a profile season line. Each player needs an "id", and the position and substitution objects
     * are built only when their keys hold non-null values.
     */
    private static ArrayList<MatchStats.Player> parsePlayerStats(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) return null;
        ArrayList<MatchStats.Player> players = new ArrayList<MatchStats.Player>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            MatchStats.Player player = new MatchStats.Player();
            player.id = obj.getString("id");
            player.number = optStringOrEmpty(obj, "number");
            player.name = optStringOrEmpty(obj, "name");
            player.goals = optNullableInt(obj, "goals");
            player.yellowCards = optNullableInt(obj, "yellowCards");
            player.redCards = optNullableInt(obj, "redCards");

            if (obj.has("position") && (!obj.isNull("position"))) {
                JSONObject position = obj.getJSONObject("position");
                player.position = new MatchStats.Player.Position();
                player.position.type = optStringOrEmpty(position, "type");
                player.position.x = optNullableInt(position, "x");
                player.position.y = optNullableInt(position, "y");
            }
            if (obj.has("substituted") && (!obj.isNull("substituted"))) {
                JSONObject substituted = obj.getJSONObject("substituted");
                player.substitution = new MatchStats.Player.Substitution();
                player.substitution.minute = optStringOrEmpty(substituted, "minute");
            }
            // has() alone is true even for an explicit JSON null. optStringOrEmpty then returns
            // "", so minuteIn is "" in that case rather than null.
            if (obj.has("minuteIn")) {
                player.minuteIn = optStringOrEmpty(obj, "minuteIn");
            }
            // isNull is true when the key is absent as well as when it is null, so extraStats is
            // built only when the key holds a value. getJSONObject then requires that value to be
            // an object.
            if (!obj.isNull("extraStats")) {
                player.extraStats = new MatchStats.Player.ExtraStats();
                JSONObject stats = obj.getJSONObject("extraStats");
                player.extraStats.minute = optNullableInt(stats, "minute");
                player.extraStats.redCards = optNullableInt(stats, "redCards");
                player.extraStats.yellowCards = optNullableInt(stats, "yellowCards");
                player.extraStats.assists = optNullableInt(stats, "assists");
                player.extraStats.penalty = optNullableInt(stats, "penalty");
                player.extraStats.ownGoals = optNullableInt(stats, "ownGoals");
                player.extraStats.tackles = optNullableInt(stats, "tackles");
                player.extraStats.wonBalls = optNullableInt(stats, "wonBalls");
                player.extraStats.shots = optNullableInt(stats, "shots");
                player.extraStats.shootsOn = optNullableInt(stats, "shootsOn");
                player.extraStats.offsides = optNullableInt(stats, "offsides");
                player.extraStats.foulsCommitted = optNullableInt(stats, "foulsCommitted");
                player.extraStats.penaltiesCommitted = optNullableInt(stats, "penaltiesCommitted");
                player.extraStats.penaltySave = optNullableInt(stats, "penaltySave");
                player.extraStats.missedPenalty = optNullableInt(stats, "missedPenalty");
                player.extraStats.caughtBall = optNullableInt(stats, "caughtBall");
                player.extraStats.punchedBall = optNullableInt(stats, "punchedBall");
                player.extraStats.saves = optNullableInt(stats, "saves");
            }
            players.add(player);
        }
        return players;
    }

    /**
     * isNull is true for both an absent key and JSON null, giving null. Otherwise getInt converts
     * numbers and numeric strings and throws JSONException on anything else, so "7" gives 7 and
     * "x" throws.
     */
    private static Integer optNullableInt(JSONObject jsonObject, String fieldName) throws JSONException {
        if (jsonObject.isNull(fieldName)) return null;
        else return jsonObject.getInt(fieldName);
    }

    /**
     * Returns null when "id" is absent or null, and parseLeagues relies on that to drop the entry.
     * When "participants" is present it must hold at least two objects: index 0 fills team one and
     * index 1 fills team two.
     */
    public static Event parseMatchJson(Context context, JSONObject jsonObject, League league) throws JSONException {
        if (jsonObject.has("id") && (!jsonObject.isNull("id"))) {
            Event event = new Event();
            event.id = jsonObject.getString("id");
            if (jsonObject.has("participants") && (!jsonObject.isNull("participants"))) {
                JSONArray participants = jsonObject.getJSONArray("participants");
                TeamScore team = parseTeamScore(participants.getJSONObject(0));
                event.teamOneId = team.teamId;
                event.teamOneName = team.name;
                event.teamOneGoals = team.goals;
                event.teamOneGoalString = team.goalString;
                event.teamOneRedCards = team.redCards;
                event.teamOnePenalty = team.penaltyString;
                event.teamOneFavoritable = team.favoritable;
                TeamScore awayTeam = parseTeamScore(participants.getJSONObject(1));
                event.teamTwoId = awayTeam.teamId;
                event.teamTwoName = awayTeam.name;
                event.teamTwoGoals = awayTeam.goals;
                event.teamTwoGoalString = awayTeam.goalString;
                event.teamTwoRedCards = awayTeam.redCards;
                event.teamTwoPenalty = awayTeam.penaltyString;
                event.teamTwoFavoritable = awayTeam.favoritable;
            }
            event.round = optStringOrEmpty(jsonObject, "round");
            // getLong throws JSONException when statusId is absent, unlike the other keys here,
            // which fall back to defaults.
            event.statusId = jsonObject.getLong("statusId");
            event.finished = event.isFinished();
            event.live = event.isLive();
            event.notStarted = event.isNotStarted();
            event.minute = optStringOrEmpty(jsonObject, "minute");
            // A missing utcStartTime becomes 0 through optLong and is still formatted. The start
            // time must be set before matchStatusText runs, because that method returns it for a
            // match that has not started.
            event.utcStartTime = jsonObject.optLong("utcStartTime");
            event.startTime = DateHelper.formatTime(context, event.utcStartTime);
            event.statusText = matchStatusText(context, event);
            event.hasPenaltyScore = !(event.teamOnePenalty.equals("-") || event.teamTwoPenalty.equals("-"));
            event.matchInfo = optStringOrEmpty(jsonObject, "matchInfo");
            // Each availability flag defaults to false when its key is missing.
            event.hasOdds = jsonObject.optBoolean("hasOdds");
            event.hasPlayerStats = jsonObject.optBoolean("hasPlayerStats");
            event.hasTeamStats = jsonObject.optBoolean("hasTeamStats");
            event.hasLineups = jsonObject.optBoolean("hasLineups");
            event.hasVideo = jsonObject.optBoolean("hasVideo");
            // An explicit noLive on the event wins; otherwise the league's value applies, and with
            // no league the Event keeps its default.
            if (jsonObject.has("noLive") && (!jsonObject.isNull("noLive"))) {
                event.noLive = jsonObject.optBoolean("noLive");
            } else if (league != null) {
                event.noLive = league.noLive;
            }
            event.teamOneLocalizedName = NameTranslator.translate(event.teamOneName, context);
            event.teamTwoLocalizedName = NameTranslator.translate(event.teamTwoName, context);
            return event;
        } else {
            return null;
        }
    }

    /**
     * goals and goalString are resolved together. Goals 2 with no goalString gives goals 2 and
     * goalString "2"; goals 2 with goalString "2 (1)" keeps "2 (1)"; no goals key but goalString
     * "-" gives 0 and "-"; neither key gives goals 0 and goalString "-".
     */
    private static TeamScore parseTeamScore(JSONObject jsonObject) throws JSONException {
        TeamScore score = new TeamScore();
        score.teamId = optStringOrEmpty(jsonObject, "id");
        score.name = optStringOrEmpty(jsonObject, "name");
        score.redCards = jsonObject.optInt("redCards");
        score.penaltyString = optStringOrEmpty(jsonObject, "penaltyString");
        score.favoritable = jsonObject.optBoolean("favoritable");
        if (jsonObject.has("goals") && (!jsonObject.isNull("goals"))) {
            score.goals = jsonObject.optInt("goals");
            if (jsonObject.has("goalString") && (!jsonObject.isNull("goalString"))) {
                score.goalString = jsonObject.optString("goalString", "-");
            } else {
                score.goalString = String.valueOf(score.goals);
            }
        } else {
            score.goals = 0;
            if (jsonObject.has("goalString") && (!jsonObject.isNull("goalString"))) {
                score.goalString = jsonObject.optString("goalString", "-");
            } else {
                score.goalString = "-";
            }
        }
        return score;
    }

    /**
     * Checking isNull first makes an absent key and an explicit JSON null both return "", without
     * depending on how optString treats JSON null.
     */
    public static String optStringOrEmpty(JSONObject jsonObject, String fieldName) throws JSONException {
        if (jsonObject.isNull(fieldName)) return "";
        else return jsonObject.optString(fieldName, "");
    }

    /**
     * Updates an existing Event in place and returns the same instance. Fields 1, 2 and 4 are
     * always read, so the line needs at least five elements after trailing empty fields are
     * dropped. An empty status in field 3 keeps the current status, flags and text.
     */
    public static Event updateMatchFromString(Context context, String line, Event event) {
        String[] data = splitFields(line);
        event.teamOneGoalString = data[1];
        event.teamTwoGoalString = data[2];
        event.minute = data[4];

        // minute is assigned before this block because matchStatusText reads it, so the new minute
        // must already be in place when the text is recomputed.
        if (!data[3].equals("")) {
            event.statusId = Long.parseLong(data[3]);
            event.live = event.isLive();
            event.notStarted = event.isNotStarted();
            event.finished = event.isFinished();
            event.statusText = matchStatusText(context, event);
        }
        return event;
    }

    /**
     * Only a null object yields null. The nested "odds" object is optional; its "type" is read as
     * a string and then parsed, so a missing type gives 0 and a non-numeric one throws
     * NumberFormatException. Missing prices come from optDouble, which returns NaN.
     */
    public static Odds parseOddsJson(JSONObject jsonObject, String oddsFormat) throws JSONException {
        if (jsonObject == null) return null;
        Odds odds = new Odds();
        if (jsonObject.has("odds") && (!jsonObject.isNull("odds"))) {
            JSONObject o = jsonObject.getJSONObject("odds");
            odds.oddsType = Integer.parseInt(o.optString("type", "0"));
            odds.one = (float) o.optDouble("one");
            odds.oneFormatted = OddsFormatter.formatOdds(odds.one, oddsFormat);
            odds.two = (float) o.optDouble("two");
            odds.twoFormatted = OddsFormatter.formatOdds(odds.two, oddsFormat);
            odds.draw = (float) o.optDouble("x");
            odds.drawFormatted = OddsFormatter.formatOdds(odds.draw, oddsFormat);
        }
        odds.type = optStringOrEmpty(jsonObject, "type");
        // live is true only for the exact type string "LIVEODD", case included.
        odds.live = odds.type.equals("LIVEODD");
        odds.publisherId = optStringOrEmpty(jsonObject, "publisherId");
        odds.linkOne = optStringOrEmpty(jsonObject, "linkOne");
        odds.linkTwo = optStringOrEmpty(jsonObject, "linkTwo");
        odds.linkX = optStringOrEmpty(jsonObject, "linkX");
        return odds;
    }

    /**
     * Fields 1 through 31 are required and parsed without guards, and Float.parseFloat or
     * Integer.parseInt throws on any non-numeric price, rate or type. Only label10 at index 32 is
     * optional, and each price is formatted with the same oddsFormat right after it is parsed.
     */
    public static Odds parseOdds(String line, String oddsFormat) {
        String[] data = splitFields(line);
        Odds odds = new Odds();
        odds.publisherId = data[1];
        odds.matchId = data[2];
        odds.bookmaker = data[3];
        long expirationDate = Long.parseLong(data[4]);
        odds.sortOrder = Integer.parseInt(data[5]);
        odds.oddsType = Integer.parseInt(data[6]);
        odds.one = Float.parseFloat(data[7]);
        odds.linkOne = data[8];
        odds.oneFormatted = OddsFormatter.formatOdds(odds.one, oddsFormat);
        odds.two = Float.parseFloat(data[9]);
        odds.linkTwo = data[10];
        odds.twoFormatted = OddsFormatter.formatOdds(odds.two, oddsFormat);
        odds.draw = Float.parseFloat(data[11]);
        odds.linkX = data[12];
        odds.drawFormatted = OddsFormatter.formatOdds(odds.draw, oddsFormat);
        odds.rate1 = Float.parseFloat(data[13]);
        odds.formatted1 = OddsFormatter.formatOdds(odds.rate1, oddsFormat);
        odds.label1 = data[14];
        odds.rate2 = Float.parseFloat(data[15]);
        odds.formatted2 = OddsFormatter.formatOdds(odds.rate2, oddsFormat);
        odds.label2 = data[16];
        odds.rate3 = Float.parseFloat(data[17]);
        odds.formatted3 = OddsFormatter.formatOdds(odds.rate3, oddsFormat);
        odds.label3 = data[18];
        odds.rate4 = Float.parseFloat(data[19]);
        odds.formatted4 = OddsFormatter.formatOdds(odds.rate4, oddsFormat);
        odds.label4 = data[20];
        odds.rate5 = Float.parseFloat(data[21]);
        odds.formatted5 = OddsFormatter.formatOdds(odds.rate5, oddsFormat);
        odds.label5 = data[22];
        odds.rate6 = Float.parseFloat(data[23]);
        odds.formatted6 = OddsFormatter.formatOdds(odds.rate6, oddsFormat);
        odds.label6 = data[24];
        odds.rate7 = Float.parseFloat(data[25]);
        odds.formatted7 = OddsFormatter.formatOdds(odds.rate7, oddsFormat);
        odds.label7 = data[26];
        odds.rate8 = Float.parseFloat(data[27]);
        odds.formatted8 = OddsFormatter.formatOdds(odds.rate8, oddsFormat);
        odds.label8 = data[28];
        odds.rate9 = Float.parseFloat(data[29]);
        odds.formatted9 = OddsFormatter.formatOdds(odds.rate9, oddsFormat);
        odds.label9 = data[30];
        odds.rate10 = Float.parseFloat(data[31]);
        odds.formatted10 = OddsFormatter.formatOdds(odds.rate10, oddsFormat);
        if (data.length > 32) {
            odds.label10 = data[32];
        }
        return odds;
    }

    /**
     * Only a null object yields null. Each channel's id, name and logo fall back to "" when
     * missing, and a missing channel array leaves info.channels as it was created.
     */
    public static TvInfo parseTvInfo(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return null;
        TvInfo info = new TvInfo();
        info.available = jsonObject.optBoolean("available");
        if (jsonObject.has("tvChanells") && (!jsonObject.isNull("tvChanells"))) {
            JSONArray channels = jsonObject.getJSONArray("tvChanells");
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = channels.getJSONObject(i);
                Channel chan = new Channel();
                chan.id = optStringOrEmpty(channel, "id");
                chan.name = optStringOrEmpty(channel, "name");
                chan.logo = optStringOrEmpty(channel, "logo");
                info.channels.add(chan);
            }
        }
        return info;
    }

    /**
     * The logo is optional. Because splitFields drops trailing empty fields, an empty logo field
     * and an absent one are handled the same way.
     */
    public static Channel parseChannel(String line) {
        String[] data = splitFields(line);
        Channel channel = new Channel();
        channel.id = data[1];
        channel.name = data[2];
        if (data.length > 3) {
            channel.logo = data[3];
        }
        return channel;
    }

    /**
     * The flags in fields 1, 4, 5 and 7 count as true only for "1". points is parsed only when
     * field 9 is non-empty. Field 11 must exist, so the line needs at least twelve elements after
     * trailing empty fields are dropped; field 10 is not read.
     */
    public static TournamentRow parseTournamentRow(String line) {
        String[] data = splitFields(line);
        TournamentRow row = new TournamentRow();
        row.selected = data[1].equals("1");
        row.id = data[2];
        row.position = Integer.parseInt(data[3]);
        row.promotion = data[4].equals("1");
        row.relegation = data[5].equals("1");
        row.name = data[6];
        row.highlighted = data[7].equals("1");
        row.description = data[8];
        if (!data[9].equals("")) {
            row.points = Integer.parseInt(data[9]);
        }
        row.group = data[11];
        return row;
    }

    /**
     * A chat line: M|type|userHashId|userName|userStatus|hasProfilePicture|own|tip|message (flags
     * "1" or "0"; type 1 is a system message). The message is the rest of the line, '|' included.
     */
    public static ChatMessage parseChatMessage(String line) {
        // With limit 9 the split yields at most nine elements, and any later pipes stay inside the
        // last one; for example, "M|0|h|n|2|0|1|t|a|b" gives the message "a|b". A line with only
        // eight fields gives a message of "".
        String[] data = line.split("\\|", 9);
        ChatMessage message = new ChatMessage();
        // type and userStatus must be integers; parseInt throws NumberFormatException otherwise.
        message.type = Integer.parseInt(data[1]);
        message.userHashId = data[2];
        message.userName = data[3];
        message.userStatus = Integer.parseInt(data[4]);
        message.hasProfilePicture = data[5].equals("1");
        message.own = data[6].equals("1");
        message.tip = data[7];
        message.message = data.length > 8 ? data[8] : "";
        return message;
    }

    /**
     * Each incident needs "homeTeam" as a boolean, and its other fields default to "". When a time
     * is present, an action equal to Incident.PENALTY_SCORED_ACTION or PENALTY_MISSED_ACTION
     * stores "P" instead, so such an action at time "120" gets time "P". Without a time key, time
     * is not assigned at all.
     */
    public static ArrayList<Incident> parseIncidents(JSONArray jsonArray) throws JSONException {
        ArrayList<Incident> incidents = new ArrayList<Incident>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            Incident incident = new Incident();
            incident.action = optStringOrEmpty(obj, "action");
            incident.score = optStringOrEmpty(obj, "score");
            if (obj.has("time") && (!obj.isNull("time"))) {
                if (optStringOrEmpty(obj, "action").equals(Incident.PENALTY_SCORED_ACTION)
                        || optStringOrEmpty(obj, "action").equals(Incident.PENALTY_MISSED_ACTION)) {
                    incident.time = "P";
                } else {
                    incident.time = optStringOrEmpty(obj, "time");
                }
            }
            incident.homeTeam = obj.getBoolean("homeTeam");
            if (obj.has("player") && (!obj.isNull("player"))) {
                JSONObject player = obj.getJSONObject("player");
                incident.playerId = optStringOrEmpty(player, "id");
                incident.playerName = optStringOrEmpty(player, "name");
            }
            if (obj.has("assist") && (!obj.isNull("assist"))) {
                JSONObject assist = obj.getJSONObject("assist");
                incident.assistName = optStringOrEmpty(assist, "name");
            }
            incidents.add(incident);
        }
        return incidents;
    }

    /**
     * Only a null object yields null. The vote counts go to setCounts in the order one, two, x.
     * Each top message's user fields are filled only when its "user" object is present and
     * non-null.
     */
    public static Votes parseVotes(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return null;
        Votes votes = new Votes();
        if (jsonObject.has("vote") && (!jsonObject.isNull("vote"))) {
            JSONObject vote = jsonObject.getJSONObject("vote");
            votes.predicted = vote.optBoolean("predicted");
            votes.setCounts(vote.optInt("one"), vote.optInt("two"), vote.optInt("x"));
        }
        if (jsonObject.has("topMessages") && (!jsonObject.isNull("topMessages"))) {
            JSONArray messages = jsonObject.getJSONArray("topMessages");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject msg = messages.getJSONObject(i);
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.own = msg.optBoolean("own");
                chatMessage.tip = optStringOrEmpty(msg, "tip");
                chatMessage.message = optStringOrEmpty(msg, "message");
                if (msg.has("user") && (!msg.isNull("user"))) {
                    JSONObject user = msg.getJSONObject("user");
                    chatMessage.userHashId = optStringOrEmpty(user, "hashId");
                    chatMessage.userName = optStringOrEmpty(user, "name");
                    chatMessage.hasProfilePicture = user.optBoolean("hasProfilePicture");
                    chatMessage.userStatus = user.optInt("status");
                }
                votes.topMessages.add(chatMessage);
            }
        }
        return votes;
    }

    /**
     * The referee and stadium sections are each optional. spectators and capacity default to 0
     * when missing.
     */
    public static MatchInfo parseVenueInfo(Context context, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return null;
        MatchInfo info = new MatchInfo();
        if (jsonObject.has("referee") && (!jsonObject.isNull("referee"))) {
            JSONObject referee = jsonObject.getJSONObject("referee");
            info.refereeName = optStringOrEmpty(referee, "name");
            info.refereeCountry = optStringOrEmpty(referee, "country");
            info.refereeLocalizedCountry = CountryLocalizer.localizeCountry(info.refereeCountry, context);
        }
        if (jsonObject.has("stadium") && (!jsonObject.isNull("stadium"))) {
            JSONObject stadium = jsonObject.getJSONObject("stadium");
            info.stadiumName = optStringOrEmpty(stadium, "name");
            info.stadiumLocation = optStringOrEmpty(stadium, "location");
            info.neutral = stadium.optBoolean("neutral");
            info.capacity = stadium.optInt("capacity");
        }
        info.spectators = jsonObject.optInt("spectators");
        return info;
    }

    /**
     * Keeps only entries that start with "E" and returns their field 1, so ["E|42|x", "L|7"] gives
     * ["42"]. Every "E" entry must have a field after the tag, or the indexing throws.
     */
    public static ArrayList<String> filterEventIds(ArrayList<String> ids) {
        ArrayList<String> filtered = new ArrayList<String>();
        for (String id : ids) {
            if (id.startsWith("E")) {
                String[] data = id.split("\\|");
                filtered.add(data[1]);
            }
        }
        return filtered;
    }

    /**
     * A null array gives an empty list, not null. Each player needs an "id". Goals and cards stay
     * strings, and x and y default to 0 when the position lacks them, which parseLineups then
     * counts as an unplaced player.
     */
    private static ArrayList<LineupPlayer> parsePlayers(JSONArray jsonArray) throws JSONException {
        ArrayList<LineupPlayer> players = new ArrayList<LineupPlayer>();
        if (jsonArray == null) return players;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            LineupPlayer player = new LineupPlayer();
            player.id = obj.getString("id");
            player.number = optStringOrEmpty(obj, "number");
            player.name = optStringOrEmpty(obj, "name");
            player.goals = optStringOrEmpty(obj, "goals");
            player.yellowCards = optStringOrEmpty(obj, "yellowCards");
            player.redCards = optStringOrEmpty(obj, "redCards");

            if (obj.has("position") && (!obj.isNull("position"))) {
                JSONObject position = obj.getJSONObject("position");
                player.positionType = optStringOrEmpty(position, "type");
                player.x = position.optInt("x");
                player.y = position.optInt("y");
            }

            // isNull is also true for an absent key, so substituted is set only when "substituted"
            // holds a value, and that value must be an object.
            if (!obj.isNull("substituted")) {
                JSONObject sub = obj.getJSONObject("substituted");
                player.substituted = true;
                player.substituteId = optStringOrEmpty(sub, "id");
                player.substitutedMinute = optStringOrEmpty(sub, "minute");
            }

            // minuteIn is read through optNullableInt, so it must be an integer or a numeric
            // string; a non-numeric value throws JSONException.
            if (obj.has("minuteIn") && (!obj.isNull("minuteIn"))) {
                player.substitutedIn = true;
                player.minuteIn = optNullableInt(obj, "minuteIn");
            }
            players.add(player);
        }
        return players;
    }

    /**
     * Parses the whole array, then keeps, in their original order, only the players whose position
     * type is "I" or "S".
     */
    private static ArrayList<LineupPlayer> parseSubstitutes(JSONArray jsonArray) throws JSONException {
        ArrayList<LineupPlayer> players = parsePlayers(jsonArray);
        ArrayList<LineupPlayer> substitutes = new ArrayList<LineupPlayer>();
        for (LineupPlayer p : players) {
            if (p.positionType.equals("I") || p.positionType.equals("S")) {
                substitutes.add(p);
            }
        }
        return substitutes;
    }

    /**
     * Each section is parsed only when its key exists. The starting players of each team are
     * counted as placed when both x and y are non-zero.
     */
    public static Lineups parseLineups(JSONObject jsonObject) throws JSONException {
        Lineups lineups = new Lineups();
        if (jsonObject.has("lineupConfirmed") && (!jsonObject.isNull("lineupConfirmed"))) {
            // The comparison ignores case, so "Yes" and "YES" confirm the lineup, while "no" or ""
            // do not.
            lineups.confirmed = optStringOrEmpty(jsonObject, "lineupConfirmed").toLowerCase().equals("yes");
        }
        // k and m count the placed starters of team one and team two for the completeness check at
        // the end.
        int k = 0;
        if (jsonObject.has("teamOnePlayers")) {
            lineups.teamOnePlayers = parsePlayers(jsonObject.getJSONArray("teamOnePlayers"));
            for (LineupPlayer p : lineups.teamOnePlayers) {
                if (p.x != 0 && p.y != 0) {
                    k++;
                }
            }
        }
        if (jsonObject.has("teamOneSubstitutesPlayed")) {
            lineups.teamOneSubstitutesPlayed = parsePlayers(jsonObject.getJSONArray("teamOneSubstitutesPlayed"));
        }
        if (jsonObject.has("teamOneSubstitutesNotPlayed")) {
            lineups.teamOneSubstitutesNotPlayed = parsePlayers(jsonObject.getJSONArray("teamOneSubstitutesNotPlayed"));
        }
        int m = 0;
        if (jsonObject.has("teamTwoPlayers")) {
            lineups.teamTwoPlayers = parsePlayers(jsonObject.getJSONArray("teamTwoPlayers"));
            for (LineupPlayer p : lineups.teamTwoPlayers) {
                if (p.x != 0 && p.y != 0) {
                    m++;
                }
            }
        }
        if (jsonObject.has("teamTwoSubstitutesPlayed")) {
            lineups.teamTwoSubstitutesPlayed = parsePlayers(jsonObject.getJSONArray("teamTwoSubstitutesPlayed"));
        }
        if (jsonObject.has("teamTwoSubstitutesNotPlayed")) {
            lineups.teamTwoSubstitutesNotPlayed = parsePlayers(jsonObject.getJSONArray("teamTwoSubstitutesNotPlayed"));
        }
        if (jsonObject.has("teamOneInactivePlayers")) {
            lineups.teamOneInactivePlayers = parseSubstitutes(jsonObject.getJSONArray("teamOneInactivePlayers"));
        }
        if (jsonObject.has("teamTwoInactivePlayers")) {
            lineups.teamTwoInactivePlayers = parseSubstitutes(jsonObject.getJSONArray("teamTwoInactivePlayers"));
        }
        // complete needs more than ten placed players on each side: eleven placed starters per
        // team pass, while ten on either side fail. A player at x 0 or y 0 does not count.
        lineups.complete = k > 10 && m > 10;
        return lineups;
    }

    /**
     * The URL in field 2 is percent-decoded as UTF-8, so "%2F" becomes "/" and "+" becomes a
     * space. Fields 1 to 4 and field 7 are required; field 10, the source, is optional.
     */
    public static MediaLink parseMediaLink(String str) throws Exception {
        MediaLink link = new MediaLink();
        String[] data = splitFields(str);
        link.id = data[1];
        link.url = URLDecoder.decode(data[2], "UTF-8");
        link.title = data[3];
        link.type = data[4];
        link.previewUrl = data[7];
        if (data.length > 10) {
            link.source = data[10];
        }
        return link;
    }

    /**
     * Splits on pipes and keeps at most the first two fields, index 0 included; a field that is
     * not there leaves that member unassigned, so "A" sets only first.
     */
    public static final CodeGenerator.StringPair parseCodeResult(String data) {
        CodeGenerator.StringPair keyValuePair = new CodeGenerator.StringPair();
        String[] split = PIPE_PATTERN.split(data);
        if (split.length > 0) {
            keyValuePair.first = split[0];
        }

        if (split.length > 1) {
            keyValuePair.second = split[1];
        }

        return keyValuePair;
    }

    /**
     * Every element must be readable through getString, and the order of the JSON array is kept.
     */
    public static final ArrayList<String> parseStringList(JSONArray data) throws JSONException {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < data.length(); i++) {
            list.add(data.getString(i));
        }
        return list;
    }

    /**
     * Maps the short status codes of the older match line to string resources in two steps: each
     * code becomes an internal number, and that number selects the resource. Example: "HT" becomes
     * 0 and then R.string.match_status_ht. A code not listed, such as "45'", keeps -1, reaches the
     * default branch and is returned unchanged.
     */
    private static String localizeStatus(Context context, String s){
        int status = -1;
        switch (s){
            case "1T":
                status = 1;
                break;
            case "2T":
                status = 2;
                break;
            case "HT":
                status = 0;
                break;
            case "ET":
                status = 3;
                break;
            case "AET":
                status = 10;
                break;
            case "P":
                status = 4;
                break;
            case "Pen.":
                status = 11;
                break;
            case "Break":
                status = 5;
                break;
            case "Int.":
                status = 6;
                break;
            case "Susp.":
                status = 7;
                break;
            case "Postp.":
                status = 8;
                break;
            case "Delay":
                status = 9;
                break;
            case "FT":
                status = 13;
                break;
            case "Aban.":
                status = 12;
                break;
            case "Cancl.":
                status = 14;
                break;
        }
        switch (status) {
            case 0:
                s = context.getString(R.string.match_status_ht);
                break;
            case 1:
                s = context.getString(R.string.match_status_first_half);
                break;
            case 2:
                s = context.getString(R.string.match_status_second_half);
                break;
            case 3:
                s = context.getString(R.string.match_status_et2);
                break;
            case 4:
                s = context.getString(R.string.match_status_penalties);
                break;
            case 5:
                s = context.getString(R.string.match_status_break);
                break;
            case 6:
                s = context.getString(R.string.match_status_interrupted);
                break;
            case 7:
                s = context.getString(R.string.match_status_suspended);
                break;
            case 8:
                s = context.getString(R.string.match_status_postponed);
                break;
            case 9:
                s = context.getString(R.string.match_status_delayed);
                break;
            case 10:
                s = context.getString(R.string.match_status_after_et);
                break;
            case 11:
                s = context.getString(R.string.match_status_after_pen);
                break;
            case 12:
                s = context.getString(R.string.match_status_abandoned);
                break;
            case 13:
                s = context.getString(R.string.match_status_finished);
                break;
            case 14:
                s = context.getString(R.string.match_status_cancelled);
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * Tests the statusId bit flags in a fixed order of priority and returns the first match, so a
     * statusId with the half-time bit and another bit set yields the half-time text. The
     * first-half, second-half and extra-time texts are chosen only while minute is exactly "0";
     * with any other minute those cases fall through to the later checks, where a live event gets
     * event.liveText().
     */
    private static String matchStatusText(Context context, Event event) {
        long statusId = event.statusId;
        boolean matchtime = event.minute.equals("0");
        String statusText = "";
        if ((statusId & MatchStatus.STATUS_HALF_TIME.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_ht);
        } else if ((statusId & MatchStatus.STATUS_FIRST_HALF.getValue()) != 0 && matchtime) {
            statusText = context.getString(R.string.match_status_first_half);
        } else if ((statusId & MatchStatus.STATUS_SECOND_HALF.getValue()) != 0 && matchtime) {
            statusText = context.getString(R.string.match_status_second_half);
        } else if ((statusId & MatchStatus.STATUS_EXTRA_TIME.getValue()) != 0 && matchtime) {
            statusText = context.getString(R.string.match_status_et2);
        } else if ((statusId & MatchStatus.STATUS_PENALTIES.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_penalties);
        } else if ((statusId & MatchStatus.STATUS_BREAK.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_break);
        } else if ((statusId & MatchStatus.STATUS_INTERRUPTED.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_interrupted);
        } else if ((statusId & MatchStatus.STATUS_SUSPENDED.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_suspended);
        } else if ((statusId & MatchStatus.STATUS_POSTPONED.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_postponed);
        } else if ((statusId & MatchStatus.STATUS_DELAYED.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_delayed);
        } else if ((statusId & MatchStatus.STATUS_AFTER_EXTRA_TIME.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_after_et);
        } else if ((statusId & MatchStatus.STATUS_AFTER_PENALTIES.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_after_pen);
        } else if ((statusId & MatchStatus.STATUS_ABANDONED.getValue()) != 0) {
            statusText = context.getString(R.string.match_status_abandoned);
        } else if (event.isLive()) {
            statusText = event.liveText();
        } else if (event.isNotStarted()) {
            statusText = event.startTime;
        } else if (event.isFinished()) {
            statusText = context.getString(R.string.match_status_finished);
        } else if (event.isCanceled()) {
            statusText = context.getString(R.string.match_status_cancelled);
        }
        return statusText;
    }
}
