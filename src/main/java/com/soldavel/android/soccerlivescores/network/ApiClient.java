/*
 * Builds request URLs against two configured server roots and sends every one through a single
 * shared HTTP path. Each public method puts together a URL, plus a form or JSON body for some
 * calls, and passes it to executeRequestLines. That method picks a proxy and opens the connection,
 * then readResponseLines sets the headers, writes any body as a POST, and reads the reply, which
 * may be gzip-compressed, into a list of lines. fetchText joins those lines with no separator,
 * fetchFirstLine keeps only the first, and the remaining methods return the list itself. The class
 * keeps no state of its own; ids and version come from AppState, and server roots come from
 * AppConfig.
 */
package com.soldavel.android.soccerlivescores.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import lib.sports.live.scores.core.AppState;
import com.soldavel.android.soccerlivescores.config.AppConfig;
import com.soldavel.android.soccerlivescores.util.PackedString;

/**
 * Request failures are not turned into null results: I/O and HTTP errors propagate as exceptions
 * to the caller. A successful reply with no body yields an empty list, an empty string or "" from
 * the first-line helper.
 */
public class ApiClient {

    /**
     * Returns the raw reply lines so the caller can parse each campaign line itself.
     */
    public static ArrayList<String> getCampaigns(AppState appState) throws Exception {
        return executeRequestLines(getBaseUrl() + "campaign/1?type=TINT", null, appState);
    }

    // Uses the signed-in user's id, falling back to the local one when it is empty.
    public static String getUserId(AppState appState) {
        // appState.user.id must be non-null, because calling equals on a null id would throw
        // before the fallback is reached.
        return !appState.user.id.equals("") ? appState.user.id : appState.localUserId;
    }

    public static String getLanguages(AppState appState) throws Exception {
        // Uses the feeds root rather than the main root, and joins the reply into one string.
        return fetchText(getFeedsBaseUrl() + "feeds/languages?user_id=" + getUserId(appState), null, appState);
    }

    public static ArrayList<String> getWatchlistWidget(AppState appState, String userId, String watchlistItems, String favTeams) throws Exception {
        // offset is the UTC offset in seconds from DateHelper, and language is the default
        // locale's language code, for example "en".
        String url = getBaseUrl() + "soccer/widget/3?offset=" + DateHelper.getUtcOffsetSeconds() + "&language=" + Locale.getDefault().getLanguage() + "&userId=" + userId;
        RequestBody requestBody = new RequestBody();
        // Both lists are URL-encoded into a form body, for example "a b" becomes "a+b". Because
        // the body is non-null, readResponseLines sends this request as a POST.
        requestBody.body = "watchlistItems=" + URLEncoder.encode(watchlistItems, "UTF-8") + "&favTeams=" + URLEncoder.encode(favTeams, "UTF-8");
        return executeRequestLines(url, requestBody, appState);
    }

    public static String getLatestNews(AppState appState, int newsPage, int categoryID) throws Exception {
        return fetchText(getFeedsBaseUrl() + "feeds/news/last?user_id=" + getUserId(appState) + "&page=" + newsPage+ "&category_id=" + categoryID, null, appState);
    }

    public static String getWikipediaSummary(AppState appState, String language, String pageId) throws Exception {
        // Only the first reply line is kept; a reply with no lines gives "".
        return fetchFirstLine(getBaseUrl() + "wikipediaPageSummary/1?id=" + pageId + "&language=" + language, null, appState);
    }

    public static ArrayList<String> getLeagueInformation(AppState appState) throws Exception {
        return executeRequestLines(getBaseUrl() + "soccer/leagueinformations/5?language=" + Locale.getDefault().getLanguage(), null, appState);
    }

    /**
     * Used to check connectivity before making a request; it sends nothing itself.
     */
    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo can return null when there is no default network, and the null
        // check turns that case into false rather than an exception.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The event and provider ids are put into the query exactly as given.
     */
    public static ArrayList<String> getLiveOdds(AppState appState, String eventId, String providerId) throws Exception {
        return executeRequestLines(getBaseUrl() + "soccer/eventliveodds/3?eventId=" + eventId + "&providerId=" + providerId, null, appState);
    }

    /**
     * Sends the chosen language providers as indexed parameters, and always as a POST because a
     * RequestBody is always created, even when the list is empty.
     */
    public static String getFeaturedNews(AppState appState, int newsPage, ArrayList<String> selectedFeaturedNewsLanguageProviders) throws Exception {
        String urlString = getFeedsBaseUrl() + "feeds/news/featured?user_id=" + getUserId(appState) + "&page=" + newsPage;
        RequestBody requestBody = new RequestBody();
        String paramString = "";
        int unusedValue = 5 ^ 0;
        // Each entry adds "&languages[i]=value" to paramString. For example, ["en","de"] ends as
        // "&languages[0]=en&languages[1]=de".
        for (int index = 0; index < selectedFeaturedNewsLanguageProviders.size(); index++) {
            paramString += "&languages[" + index + "]=" + URLEncoder.encode(selectedFeaturedNewsLanguageProviders.get(index), "UTF-8");
            urlString = urlString + paramString;
        }
        // The body starts with '&' and is exactly the accumulated paramString. With an empty list
        // the body is "", which still produces a POST.
        requestBody.body = paramString;
        return fetchText(urlString, requestBody, appState);
    }

    public static String getSettings(AppState appState) throws Exception {
        return fetchText(getBaseUrl() + "api/v1/android/user/getSettings?userId=" + getUserId(appState), null, appState);
    }

    /**
     * Works like getFeaturedNews but against the latest-news feed, filtered by page and category.
     */
    public static String getLatestNewsByCategory(AppState appState, int newsPage, ArrayList<String> selectedFeaturedNewsLanguageProviders, int categoryID) throws Exception {
        String urlString = getFeedsBaseUrl() + "feeds/news/last?user_id=" + getUserId(appState) + "&page=" + newsPage+ "&category_id=" + categoryID;
        RequestBody requestBody = new RequestBody();
        String paramString = "";
        // Builds the same indexed "&languages[i]=" sequence as the featured-news variant.
        for (int index = 0; index < selectedFeaturedNewsLanguageProviders.size(); index++) {
            paramString += "&languages[" + index + "]=" + URLEncoder.encode(selectedFeaturedNewsLanguageProviders.get(index), "UTF-8");
            urlString = urlString + paramString;
        }
        // Sending the body, even an empty one, turns the request into a POST.
        requestBody.body = paramString;
        return fetchText(urlString, requestBody, appState);
    }

    /**
     * Reads the key from the current server configuration at each call.
     */
    public static String getApiKey() {
        return AppConfig.getInstance().getServerConfig().apiKey;
    }

    /**
     * Both values are URL-encoded and sent twice: appended to the URL and also as the POST body.
     */
    public static String updateUserSettings(AppState appState, String newsSportTypes, String newsPush) throws Exception {
        String url = getFeedsBaseUrl() + "users/settings?user_id=" + getUserId(appState);
        int unusedValue = 3 & 0;
        RequestBody requestBody = new RequestBody();
        // msg starts with '&', so it can be appended straight after the user_id parameter.
        String msg = "&sports_type=" + URLEncoder.encode(newsSportTypes, "UTF-8") + "&news_push=" + URLEncoder.encode(newsPush, "UTF-8");
        String urlString = url + msg;
        requestBody.body = msg;
        return fetchText(urlString, requestBody, appState);
    }

    public static String getTeamLogos(AppState appState, String updatedAt) throws Exception {
        return fetchFirstLine(getBaseUrl() + "soccer/teamlogos?updated_at=" + updatedAt, null, appState);
    }

    /**
     * Builds the JSON body by hand from two parallel lists. quizAnswerChoices must have at least
     * as many entries as quizAnswerQuestions, otherwise get(i) throws.
     */
    public static String submitQuizAnswers(AppState appState, ArrayList<Integer> quizAnswerQuestions, ArrayList<Integer> quizAnswerChoices) throws Exception {
        String url = getFeedsBaseUrl() + "quiz/finish?user_id=" + getUserId(appState);
        RequestBody requestBody = new RequestBody();
        String msg = "{\"answers\":{\"answers\":[";
        for (int i = 0; i < quizAnswerQuestions.size(); i++) {
            // A comma follows every element except the last. For example, questions [1,2] with
            // choices [3,4] give [{"question":"1","answer":"3"},{"question":"2","answer":"4"}].
            if (i != quizAnswerQuestions.size() - 1) {
                msg += "{\"question\":\"" + String.valueOf(quizAnswerQuestions.get(i)) + "\",\"answer\":\"" + String.valueOf(quizAnswerChoices.get(i)) + "\"},";
            } else {
                msg += "{\"question\":\"" + String.valueOf(quizAnswerQuestions.get(i)) + "\",\"answer\":\"" + String.valueOf(quizAnswerChoices.get(i)) + "\"}";
            }
        }
        // Closes the array and both objects. Empty lists produce {"answers":{"answers":[]}}, and
        // each number is sent as a JSON string.
        requestBody.body = msg + "]}}";
        // The json flag makes readResponseLines set a JSON Content-Type and write the body as
        // UTF-8 bytes.
        requestBody.json = true;
        return fetchText(url, requestBody, appState);
    }

    public static String getNewsDetail(AppState appState, String newsID) throws Exception {
        return fetchText(getFeedsBaseUrl() + "feeds/news/detail/" + newsID + "?user_id=" + getUserId(appState), null, appState);
    }

    public static String getQuizStats(AppState appState) throws Exception {
        String url = getFeedsBaseUrl() + "quiz/user/stats?user_id=" + getUserId(appState);
        // The empty JSON body exists only so that the request goes out as a POST with a JSON
        // Content-Type.
        RequestBody requestBody = new RequestBody();
        requestBody.body = "";
        requestBody.json = true;
        return fetchText(url, requestBody, appState);
    }

    public static String getUserSettings(AppState appState) throws Exception {
        return fetchText(getFeedsBaseUrl() + "users/settings?user_id=" + getUserId(appState), null, appState);
    }

    public static ArrayList<String> removeTvSchedule(AppState appState, String id, String eventId) throws Exception {
        // Both ids go into the query; the reply lines are returned unjoined.
        return executeRequestLines(getBaseUrl() + "tvScheduleRemove/1?id=" + id + "&eventId=" + eventId, null, appState);
    }

    /**
     * Paths are appended to this root with no separator, so it must end with a slash for the
     * resulting URLs to be valid.
     */
    public static String getFeedsBaseUrl() {
        return AppConfig.getInstance().getServerConfig().feedsBaseUrl;
    }

    public static String updateUserPicture(AppState appState, String userId, String picture) throws Exception {
        // An empty picture value switches to updateUserPictureById, which sends only the user id
        // in the body. A null picture would throw here.
        if (picture.equals("")) {
            return updateUserPictureById(appState, userId);
        }
        String url = getBaseUrl() + "userPictureUpdate/1?userId=" + userId;
        RequestBody requestBody = new RequestBody();
        // The picture value is URL-encoded into a form body, so the update goes out as a POST.
        requestBody.body = "picture=" + URLEncoder.encode(picture, "UTF-8");
        return fetchFirstLine(url, requestBody, appState);
    }

    /**
     * Turns a line list into a single-line result. executeRequestLines never returns null here,
     * but the check keeps the empty case defined as "".
     */
    private static String fetchFirstLine(String urlStr, RequestBody requestBody, AppState appState) throws Exception {
        ArrayList<String> executeRequestLines = executeRequestLines(urlStr, requestBody, appState);
        if (executeRequestLines == null || executeRequestLines.isEmpty()) {
            return "";
        }
        return executeRequestLines.get(0);
    }

    public static String getEventsOverview(int day, int offset, String language, String userId, long timestamp, AppState appState) throws Exception {
        // All parameters are put into the query exactly as given; day and offset are plain
        // integers and timestamp is a long.
        return fetchText(getBaseUrl() + "api/v1/android/events/getOverview?day=" + day + "&offset=" + offset + "&language=" + language + "&userId=" + userId + "&timestamp=" + timestamp, null, appState);
    }

    public static ArrayList<String> getPlayerProfile(AppState appState, String playerId) throws Exception {
        return executeRequestLines(getBaseUrl() + "soccer/playerprofile/5?id=" + playerId + "&language=" + Locale.getDefault().getLanguage(), null, appState);
    }

    public static String searchPlayers(AppState appState, String query) throws Exception {
        // Only the query is URL-encoded; type is fixed to player.
        return fetchText(getBaseUrl() + "soccer/search/2?type=player&q=" + URLEncoder.encode(query, "UTF-8"), null, appState);
    }

    public static String getPlayoff(AppState appState, String leagueId, String eventId) throws Exception {
        // The offset is in seconds. eventId is optional: an empty value leaves it out, and a null
        // value would throw at isEmpty.
        String url = getBaseUrl() + "api/v2/android/playoff/get?leagueId=" + leagueId + "&offset=" + DateHelper.getUtcOffsetSeconds();
        if (!eventId.isEmpty()) {
            url = url + "&eventId=" + eventId;
        }
        return fetchText(url, null, appState);
    }

    public static String startQuiz(AppState appState) throws Exception {
        return fetchText(getFeedsBaseUrl() + "quiz/start?user_id=" + getUserId(appState), null, appState);
    }

    public static String getQuizLevels(AppState appState) throws Exception {
        return fetchText(getFeedsBaseUrl() + "quiz/levels?user_id=" + getUserId(appState), null, appState);
    }

    public static String getQuizRanking(AppState appState) throws Exception {
        // The ranking request always asks for at most 100 entries.
        return fetchText(getFeedsBaseUrl() + "quiz/ranking?user_id=" + getUserId(appState) + "&limit=100", null, appState);
    }

    public static String registerUser(AppState appState, String userName, String id, String attributes,
                                      boolean enforceUniqueUserName, boolean signup) throws Exception {
        // Flags are sent as "1" or "0", and notificationDeviceType=5 and cleanByDeviceId=1 are
        // fixed. Only the name is URL-encoded; the push id and device id go in as stored.
        String url = getBaseUrl() + "userRegister/9?id=" + id + "&name=" + URLEncoder.encode(userName, "UTF-8") + "&enforceUniqueUserName=" + boolToString(enforceUniqueUserName) + "&signup=" + boolToString(signup) + "&pushId=" + appState.pushId + "&notificationDeviceType=5&deviceId=" + appState.deviceId + "&cleanByDeviceId=1";
        RequestBody requestBody = new RequestBody();
        // The encoded attributes go in the POST body, and only the first reply line is returned.
        requestBody.body = "attributes=" + URLEncoder.encode(attributes, "UTF-8");
        return fetchFirstLine(url, requestBody, appState);
    }

    public static String saveUserSettings(AppState appState) throws Exception {
        // The two watchlist flags from appState.settings are sent as "1" or "0" in the query of a
        // GET request.
        return fetchText(getBaseUrl() + "api/v1/android/user/setSettings?userId=" + getUserId(appState)+ "&addLeaguesToWatchlist=" + boolToString(appState.settings.watchlist.addLeagues) + "&addTeamsToWatchList=" + boolToString(appState.settings.watchlist.addTeams), null, appState);
    }

    public static ArrayList<String> getScores(long date, AppState appState) throws Exception {
        // forceUTC comes from appState as "1" or "0", and date is passed through as the given long
        // value.
        return executeRequestLines(getBaseUrl() + "soccer/score/23?forceUTC=" + boolToString(appState.forceUtc) + "&offset=" + DateHelper.getUtcOffsetSeconds() + "&language=" + Locale.getDefault().getLanguage() + "&date=" + date, null, appState);
    }

    public static ArrayList<String> searchSoccer(AppState appState, String query, String type) throws Exception {
        // featured=0 asks for a normal search; searchFeatured sends featured=1 with an empty q
        // instead.
        return executeRequestLines(getBaseUrl() + "soccer/search/2?type=" + type + "&q=" + URLEncoder.encode(query, "UTF-8") + "&featured=0", null, appState);
    }

    /**
     * The main root used by most endpoints; feeds requests use getFeedsBaseUrl instead.
     */
    private static String getBaseUrl() {
        return AppConfig.getInstance().getServerConfig().baseUrl;
    }

    public static String getAppSettings(AppState appState) throws Exception {
        return fetchText(getFeedsBaseUrl() + "settings?user_id=" + getUserId(appState), null, appState);
    }

    public static String getStanding(AppState appState, String leagueId, String eventId) throws Exception {
        // eventId is optional and is added only when it is non-empty.
        String url = getBaseUrl() + "api/v1/android/leagues/getStanding?leagueId=" + leagueId;
        if (!eventId.isEmpty()) {
            url = url + "&eventId=" + eventId;
        }
        return fetchText(url, null, appState);
    }

    public static ArrayList<String> submitTvSchedule(AppState appState, String id, String eventId) throws Exception {
        // Uses appState.user.id directly, so unlike getUserId there is no fallback to the local
        // id.
        return executeRequestLines(getBaseUrl() + "tvScheduleSubmit/1?userId=" + appState.user.id + "&id=" + id + "&eventId=" + eventId, null, appState);
    }

    public static String submitChatMessage(AppState appState, String chatId, String message) throws Exception {
        // The chat message and user name are URL-encoded into the query of a GET; no body is sent.
        return fetchFirstLine(getBaseUrl() + "chatMessageSubmit/1?userId=" + appState.user.id + "&userName=" + URLEncoder.encode(appState.user.name, "UTF-8") + "&id=" + chatId + "&message=" + URLEncoder.encode(message, "UTF-8"), null, appState);
    }

    /**
     * Every boolean query flag in this class is sent in this "1" or "0" form.
     */
    private static String boolToString(boolean z) {
        return z ? "1" : "0";
    }

    public static String submitPrediction(AppState appState, String eventId, String tip, String message) throws Exception {
        // The tip and event id go in as given, while the user name and message are URL-encoded.
        return fetchFirstLine(getBaseUrl() + "predictionSubmit/1?userId=" + appState.user.id + "&userName=" + URLEncoder.encode(appState.user.name, "UTF-8") + "&tip=" + tip + "&id=" + eventId + "&message=" + URLEncoder.encode(message, "UTF-8"), null, appState);
    }

    /**
     * Used for Build fields in the User-Agent, so that a missing value becomes "" rather than the
     * text "null".
     */
    private static String nullToEmpty(String str) {
        return str != null ? str : "";
    }

    public static ArrayList<String> searchFeatured(AppState appState, String searchType) throws Exception {
        // Sends an empty q with featured=1, so the server decides which entries are featured.
        return executeRequestLines(getBaseUrl() + "soccer/search/2?type=" + searchType + "&q=&featured=1", null, appState);
    }

    private static String updateUserPictureById(AppState appState, String userId) throws Exception {
        // This URL has no query; the user id goes only in the form body, which makes it a POST.
        String url = getBaseUrl() + "userPictureUpdate/1";
        RequestBody requestBody = new RequestBody();
        requestBody.body = "userId=" + userId;
        return fetchFirstLine(url, requestBody, appState);
    }

    public static ArrayList<String> getTeamHistory(AppState appState, String eventId) throws Exception {
        // Adds the locale language and the UTC offset in seconds, like the other soccer detail
        // endpoints.
        return executeRequestLines(getBaseUrl() + "soccer/teamhistory/7?eventId=" + eventId + "&language=" + Locale.getDefault().getLanguage() + "&offset=" + DateHelper.getUtcOffsetSeconds(), null, appState);
    }

    public static String updateModeratorPicture(AppState appState, String moderatorId, String userIdHashStr) throws Exception {
        // The user id hash goes in the query and the moderator id goes in the POST body.
        String url = getBaseUrl() + "userPictureUpdate/1?userIdHash=" + userIdHashStr;
        RequestBody requestBody = new RequestBody();
        requestBody.body = "moderatorId=" + moderatorId;
        return fetchFirstLine(url, requestBody, appState);
    }

    public static String getTeamProfile(AppState appState, String teamId) throws Exception {
        return fetchText(getBaseUrl() + "api/v1/android/team/getProfile?id=" + teamId + "&language=" + Locale.getDefault().getLanguage(), null, appState);
    }

    /**
     * Joins all reply lines with no separator, so the line breaks are lost. For example, lines
     * ["{\"a\":", "1}"] become "{\"a\":1}". An empty reply gives "".
     */
    private static String fetchText(String urlStr, RequestBody requestBody, AppState appState) throws Exception {
        ArrayList<String> executeRequestLines = executeRequestLines(urlStr, requestBody, appState);
        String text = "";
        if (executeRequestLines != null && !executeRequestLines.isEmpty()) {
            Iterator<String> it = executeRequestLines.iterator();
            // Appends with string concatenation, so the cost grows with the square of the number
            // of lines.
            while (it.hasNext()) {
                text = text + it.next();
            }
        }
        return text;
    }

    public static ArrayList<String> getTeamResults(AppState appState, String teamId) throws Exception {
        return executeRequestLines(getBaseUrl() + "soccer/teamresults/4?id=" + teamId + "&language=" + Locale.getDefault().getLanguage() + "&offset=" + DateHelper.getUtcOffsetSeconds(), null, appState);
    }

    /**
     * The header name is built at run time by PackedString from these fixed values.
     * readResponseLines sends the version string under this name on every request.
     */
    public static String getHeaderName() {
        return new PackedString(new long[] {1590465279901525934L, -6836381324278811010L, -6745831483530276392L}).toString();
    }

    public static String searchTeams(AppState appState, String query) throws Exception {
        return fetchText(getBaseUrl() + "soccer/search/2?type=team&q=" + URLEncoder.encode(query, "UTF-8"), null, appState);
    }

    /**
     * Reads the AppState singleton, not a passed-in state. For example, versionName "1.2" with
     * versionCode 34 gives "a 1.2 34".
     */
    public static String getVersionString() {
        AppState appState = AppState.getInstance();
        return "a " + appState.versionName + " " + appState.versionCode;
    }

    public static String renewToken(AppState appState, boolean deviceCleanupEnabled) throws Exception {
        // The push id is sent as the token. The cleanup flag is sent as "1" or "0", and only the
        // first reply line is kept.
        return fetchFirstLine(getBaseUrl() + "tokenRenewal/1?userId=" + getUserId(appState) + "&token=" + appState.pushId + "&deviceId=" + appState.deviceId + "&cleanByDeviceId=" + boolToString(deviceCleanupEnabled), null, appState);
    }

    public static String getVersionInfo(AppState appState) throws Exception {
        // deviceType=4 is fixed here, while the registration and watchlist calls send 5 in their
        // own fields.
        return fetchFirstLine(getBaseUrl() + "version?deviceType=4&versionName=" + appState.versionName + "&versionCode=" + appState.versionCode, null, appState);
    }

    public static String getTopCountries(AppState appState) throws Exception {
        return fetchText(getBaseUrl() + "api/v1/android/countryData/getTop", null, appState);
    }

    public static ArrayList<String> getTvChannels(AppState appState) throws Exception {
        // The channel list is requested in the default locale's language and returned as raw
        // lines.
        return executeRequestLines(getBaseUrl() + "tvChannel/1?language=" + Locale.getDefault().getLanguage(), null, appState);
    }

    public static String getLeaderboardPoints(AppState appState, String type) throws Exception {
        // A non-empty type is sent as the userId parameter; an empty type sends the request with
        // no query at all.
        String url = getBaseUrl() + "api/v1/android/user/getLeaderboardPoints";
        if (!type.isEmpty()) {
            url = url + "?userId=" + type;
        }
        return fetchText(url, null, appState);
    }

    public static String getEventComments(AppState appState, String eventId) throws Exception {
        // The event id is a path segment, and the user id goes in the query.
        return fetchText(getFeedsBaseUrl() + "events/comments/" + eventId + "?user_id=" + getUserId(appState), null, appState);
    }

    public static String getLeaderboard(AppState appState, String type) throws Exception {
        // Same query rule as getLeaderboardPoints: an empty type adds no parameters.
        String url = getBaseUrl() + "api/v1/android/user/getLeaderboard";
        if (!type.isEmpty()) {
            url = url + "?userId=" + type;
        }
        return fetchText(url, null, appState);
    }

    /**
     * Fetches any full URL with the same headers, proxy choice and line joining as the named
     * endpoints.
     */
    public static String fetchUrl(String url, AppState appState) throws Exception {
        return fetchText(url, null, appState);
    }

    public static ArrayList<String> getTopScorers(AppState appState, String leagueId) throws Exception {
        // The league id goes into the query as given, and the lines are returned unjoined.
        return executeRequestLines(getBaseUrl() + "soccer/topscorer/6?leagueId=" + leagueId, null, appState);
    }

    public static ArrayList<String> authenticateEmail(AppState appState, String email, String code) throws Exception {
        return executeRequestLines(getBaseUrl() + "userEmailAuth/1?email=" + email + "&code=" + code, null, appState);
    }

    public static String getTvSchedule(AppState appState, int offset) throws Exception {
        return fetchText(getBaseUrl() + "/api/v1/android/tv/getTvSchedule?&offset=" + offset, null, appState);
    }

    public static String getEsportsDetail(AppState appState, String id, String offset) throws Exception {
        // Both the game id and the offset go into the query as strings.
        return fetchText(getFeedsBaseUrl() + "games/esports/detail?user_id=" + getUserId(appState) + "&game_id=" + id + "&offset=" + offset, null, appState);
    }

    public static ArrayList<String> updateAttribute(AppState appState, String id, String value, int followType, int updateOrder) throws Exception {
        // followType and updateOrder are sent as plain integers in the query.
        String url = getBaseUrl() + "userAttributeUpdate/3?userId=" + getUserId(appState) + "&id=" + id + "&followType=" + followType + "&updateOrder=" + updateOrder;
        RequestBody requestBody = new RequestBody();
        // Only the value is encoded into the POST body; the reply lines are returned unjoined.
        requestBody.body = "value=" + URLEncoder.encode(value, "UTF-8");
        return executeRequestLines(url, requestBody, appState);
    }

    public static String getEsportsOdds(AppState appState, String gameId) throws Exception {
        // Same feeds path as getEsportsDetail, extended with /odds.
        return fetchText(getFeedsBaseUrl() + "games/esports/detail/odds?user_id=" + getUserId(appState) + "&game_id=" + gameId, null, appState);
    }

    public static String updateWatchlistSettings(AppState appState, long notificationSettings, int objectType, boolean followType) throws Exception {
        // notificationSettings is sent as a long, and the device id is always included.
        String url = getBaseUrl() + "updateWatchlistSettings/3?userId=" + getUserId(appState) + "&notificationSettings=" + notificationSettings + "&deviceId=" + appState.deviceId;
        // An objectType of 0 leaves out both objectType and followType. For example, objectType 2
        // with followType true adds "&objectType=2&followType=1".
        if (objectType != 0) {
            url = url + "&objectType=" + objectType;
            url = url + "&followType=" + boolToString(followType);
        }
        return fetchFirstLine(url, null, appState);
    }

    public static ArrayList<String> getChat(AppState appState, String chatId) throws Exception {
        // Uses appState.user.id without the local-id fallback, and always asks for event data with
        // showevent=true.
        return executeRequestLines(getBaseUrl() + "chat/14?id=" + chatId + "&userId=" + appState.user.id + "&language=" + Locale.getDefault().getLanguage() + "&offset=" + DateHelper.getUtcOffsetSeconds() + "&showevent=true", null, appState);
    }

    /**
     * The shared entry point for every request: it chooses a proxy from system properties and
     * opens the connection, and all reading is delegated to readResponseLines.
     */
    private static ArrayList<String> executeRequestLines(String urlStr, RequestBody requestBody, AppState appState) throws Exception {
        try {
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("https.proxyPort");
            // With a missing or empty host, or a port that is null, empty or "0", the connection
            // is direct. Otherwise an HTTP proxy is used, so a port of "8080" connects through
            // that host on 8080. A non-numeric port throws NumberFormatException.
            Proxy noProxy = (proxyHost == null || proxyHost.isEmpty() || proxyPort == null || proxyPort.equals("0") || proxyPort.isEmpty()) ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)));
            // URLs starting with "https" are cast to HttpsURLConnection. Both branches use the
            // same reader, because HttpsURLConnection extends HttpURLConnection.
            if (urlStr.startsWith("https")) {
                return readResponseLines((HttpsURLConnection) new URL(urlStr).openConnection(noProxy), requestBody, appState);
            }
            return readResponseLines((HttpURLConnection) new URL(urlStr).openConnection(noProxy), requestBody, appState);
        } catch (OutOfMemoryError e) {
            ErrorLogger.handleOutOfMemory();
            throw new Exception();
        }
    }

    public static String getEventDetails(AppState appState, String eventId, boolean trend, boolean calendar) throws Exception {
        String userId;
        // The same fallback as getUserId, but written with isEmpty; a null user id would throw
        // here too.
        if (appState.user.id.isEmpty()) {
            userId = appState.localUserId;
        } else {
            userId = appState.user.id;
        }
        // The trend and calendar flags are sent as "1" or "0".
        return fetchText(getBaseUrl() + "api/v1/android/events/getDetails?eventId=" + eventId + "&userId=" + userId + "&trend=" + boolToString(trend) + "&calendar=" + boolToString(calendar) + "&showevent=true", null, appState);
    }

    /**
     * Configures the connection, optionally sends a POST body, and reads the reply as UTF-8 lines,
     * unwrapping gzip when the server says it used it.
     */
    private static ArrayList<String> readResponseLines(HttpURLConnection connection, RequestBody requestBody, AppState appState) throws Exception {
        // Both timeouts are 30 seconds, so a stalled server makes the call throw after that time
        // rather than block indefinitely.
        connection.setReadTimeout(30000); // milliseconds
        connection.setConnectTimeout(30000); // milliseconds
        // Caches are disabled so that each call fetches a fresh reply.
        connection.setUseCaches(false);
        // Both header names are produced at run time by PackedString, and each is sent with the
        // value "true".
        String headA = new PackedString(new long[] {-6120675555548567585L, 6739740640012966908L, -4249276062676382117L}).toString();
        String headB = new PackedString(new long[] {-3231863290256625181L, 8527959608463092183L, -8896035492983507499L}).toString();
        String headName = getHeaderName();
        String version = getVersionString();
        connection.addRequestProperty(headA, "true");
        connection.addRequestProperty(headB, "true");
        connection.addRequestProperty(headName, version);
        // Asks for compressed replies; the reply's Content-Encoding header decides how it is
        // decoded below.
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
        // Null Build fields become empty. For example, a device with release 13 and SDK 33 on
        // version 1.2 gives "Maker/Model/13/33/TLA 1.2, gzip".
        connection.setRequestProperty("User-Agent", nullToEmpty(Build.MANUFACTURER) + "/" + nullToEmpty(Build.MODEL) + "/" + nullToEmpty(Build.VERSION.RELEASE) + "/" + Build.VERSION.SDK_INT + "/TLA " + appState.versionName + ", gzip");
        // The method and body must be set before getInputStream, because requesting the response
        // commits the request. A null body leaves the request as a GET.
        if (requestBody != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The JSON branch sets its Content-Type and writes explicit UTF-8 bytes.
            if (requestBody.json) {
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream dataOutputStream = connection.getOutputStream();
                dataOutputStream.write(requestBody.body.getBytes("UTF-8"));
                dataOutputStream.flush();
                dataOutputStream.close();
            } else {
                // The form branch sets no Content-Type here, and the writer encodes with the
                // platform default charset.
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(requestBody.body);
                writer.flush();
                writer.close();
            }
        }
        ArrayList<String> lines = new ArrayList<>();
        BufferedReader reader;
        InputStream inputStream;
        InputStreamReader inputStreamReader;
        // For HTTP error statuses this call throws an IOException, so error replies reach the
        // caller as exceptions rather than as lines.
        inputStream = connection.getInputStream();
        String contentEncoding = connection.getHeaderField("Content-Encoding");
        // The header comparison ignores case, so both "gzip" and "GZIP" are decompressed; any
        // other encoding is read as is.
        if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
            inputStreamReader = new InputStreamReader(new GZIPInputStream(inputStream), "UTF-8");
        } else {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        }
        reader = new BufferedReader(inputStreamReader);

        String inputLine;
        // readLine strips line terminators, which is why fetchText rejoins lines with no
        // separator.
        while ((inputLine = reader.readLine()) != null) {
            lines.add(inputLine);
        }

        // Closing the reader closes the wrapped streams, and disconnect then releases the
        // connection.
        inputStreamReader.close();
        connection.disconnect();
        return lines;
    }

    public static String getEsports(AppState appState, String date, int offset) throws Exception {
        // The date string and the integer offset go into the query as given.
        return fetchText(getFeedsBaseUrl() + "games/esports?user_id=" + getUserId(appState) + "&date=" + date + "&offset=" + offset, null, appState);
    }

    public static String loadUserData(AppState appState) throws Exception {
        // Always asks for the two fixed data types, leagues_order and favorite_leagues_order.
        return fetchText(getBaseUrl() + "api/v1/android/user/loadData?userId=" + appState.user.id + "&types=leagues_order,favorite_leagues_order", null, appState);
    }

    public static String getEventInfo(AppState appState, String eventId, String info) throws Exception {
        // Only info is URL-encoded, and only the first reply line is returned.
        return fetchFirstLine(getBaseUrl() + "soccer/eventinfoset/1?userId=" + appState.user.id + "&eventId=" + eventId + "&info=" + URLEncoder.encode(info, "UTF-8"), null, appState);
    }

    public static String saveUserData(AppState appState, String data) throws Exception {
        String url = getBaseUrl() + "api/v1/android/user/saveData?userId=" + appState.user.id;
        int unusedValue = 2 >> 0;
        RequestBody requestBody = new RequestBody();
        // The caller's data is sent unchanged as the JSON body, so it must already be valid JSON.
        requestBody.body = data;
        requestBody.json = true;
        return fetchText(url, requestBody, appState);
    }

    public static String getBoxPromotion(AppState appState) throws Exception {
        return fetchText(getFeedsBaseUrl() + "box-message-promotion?user_id=" + getUserId(appState), null, appState);
    }

    public static String getPredictions(AppState appState, String bookmakerId, String userIdHashStr, int resultsType, int page) throws Exception {
        // resultsType is sent as the offset parameter, and the page is converted to text.
        return fetchText(getBaseUrl() + "api/v1/android/user/getPredictions?id=" + bookmakerId + "&userId=" + userIdHashStr + "&offset=" + resultsType + "&page=" + String.valueOf(page), null, appState);
    }

    public static String getLineups(AppState appState, String eventId) throws Exception {
        return fetchText(getBaseUrl() + "api/v1/android/events/getLineups?eventId=" + eventId + "&showevent=true", null, appState);
    }

    public static String getUserProfile(AppState appState, String userId) throws Exception {
        // Passes the signed-in user's id as the second argument, so the server receives both the
        // profile owner and the viewer.
        return getProfileForUser(appState, userId, appState.user.id);
    }

    public static String getOddPromotions(AppState appState) throws Exception {
        return fetchText(getFeedsBaseUrl() + "odd-promotions?user_id=" + getUserId(appState), null, appState);
    }

    public static String getProfileForUser(AppState appState, String id, String id2) throws Exception {
        // id names the profile to load and id2 is sent as userId.
        return fetchText(getBaseUrl() + "api/v1/android/user/getProfile?id=" + id + "&userId=" + id2, null, appState);
    }

    public static ArrayList<String> getEventOdds(AppState appState, String eventId) throws Exception {
        return executeRequestLines(getBaseUrl() + "soccer/eventodds/7?eventId=" + eventId + "&showevent=true", null, appState);
    }

    public static ArrayList<String> getVideos(AppState appState, String url) throws Exception {
        // The given url is URL-encoded and sent as the id parameter.
        return executeRequestLines(getBaseUrl() + "soccer/videos/3?id=" + URLEncoder.encode(url, "UTF-8"), null, appState);
    }

    public static String getEventStats(AppState appState, String eventId) throws Exception {
        return fetchText(getBaseUrl() + "api/v1/android/events/getEventStats?eventId=" + eventId + "&showevent=true", null, appState);
    }

    public static String removeWatchlistEvents(AppState appState, String data) throws Exception {
        // The event id list is URL-encoded as one value, and only the first reply line is kept.
        return fetchFirstLine(getBaseUrl() + "soccer/watchListEventRemove/1?userId=" + getUserId(appState) + "&eventIds=" + URLEncoder.encode(data, "UTF-8"), null, appState);
    }

    public static ArrayList<String> getEventVideos(AppState appState, String eventId, String filter) throws Exception {
        // The filter is always sent; eventId and showevent=true are added only when eventId is
        // non-empty.
        String url = getBaseUrl() + "soccer/eventvideos/8?filter=" + filter;
        if (!eventId.isEmpty()) {
            url = url + "&eventId=" + eventId;
            url = url + "&showevent=true";
        }
        return executeRequestLines(url, null, appState);
    }

    public static ArrayList<String> setWatchList(AppState appState, String data) throws Exception {
        // device=5 and removeAll=0 are fixed. The push id goes in the query and the items go in
        // the POST body.
        String url = getBaseUrl() + "soccer/watchListSet/2?userId=" + getUserId(appState) + "&pushId=" + appState.pushId + "&device=5&removeAll=0";
        RequestBody requestBody = new RequestBody();
        requestBody.body = "items=" + URLEncoder.encode(data, "UTF-8");
        return executeRequestLines(url, requestBody, appState);
    }

    public static ArrayList<String> getFixture(AppState appState, String eventId) throws Exception {
        // The event id is sent as fixtureId, together with the locale language and the UTC offset
        // in seconds.
        return executeRequestLines(getBaseUrl() + "soccer/fixture/2?fixtureId=" + eventId + "&language=" + Locale.getDefault().getLanguage() + "&offset=" + DateHelper.getUtcOffsetSeconds(), null, appState);
    }

    public static ArrayList<String> getWatchList(AppState appState) throws Exception {
        // The watchlist is requested for the user from getUserId and returned as raw lines.
        return executeRequestLines(getBaseUrl() + "soccer/getWatchList/23?userId=" + getUserId(appState) + "&language=" + Locale.getDefault().getLanguage(), null, appState);
    }

    /**
     * A null RequestBody means GET, and any instance means POST. The json flag chooses the
     * Content-Type and encoding, and every caller in this class sets body before sending.
     */
    private static class RequestBody {
        String body = null;
        boolean json = false;
    }
}
