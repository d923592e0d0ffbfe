/*
 * Builds HTTP requests for one REST backend and returns each response body as a single string.
 * Each public method appends an endpoint path and query string to getBaseUrl(). A method that
 * sends data also fills a RequestPayload, which turns the request into a POST. executeRequest
 * picks a proxy and opens the connection. readResponse sets the headers, writes any body, reads
 * the reply (unwrapping gzip when flagged) into a list of lines, and deJson joins those lines. The
 * class holds no fields, and each call opens and disconnects its own connection, so calls share no
 * state beyond the configuration behind getBaseUrl().
 */
package com.example.gomakit.helpers;

import android.os.Build;
import android.util.Log;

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
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * No method here parses JSON. deJson only joins lines, so every public method returns the unparsed
 * response text, and callers decode it themselves.
 */
public class FeedClient {

    /**
     * The page number is written as a plain decimal. For example, page 2 gives the suffix
     * "feeds?template=default&page=2".
     */
    public static String getFeedsPage(String credentials, int page) throws Exception {
        String url = getBaseUrl() + "feeds?template=default&page=" + page;
        // A null payload leaves the connection on its default GET method. The true flag makes
        // readResponse add an Authorization header built from credentials. Every GET method below
        // follows this same pattern.
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * The id is appended to the path as given, without URL encoding. For example, id "123"
     * produces "feeds/detail/123".
     */
    public static String getFeedDetail(String credentials, String id) throws Exception {
        String url = getBaseUrl() + "feeds/detail/" + id;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Takes no query parameters, so the URL is always the base plus "feeds/languages".
     */
    public static String getLanguages(String credentials) throws Exception {
        String url = getBaseUrl() + "feeds/languages";
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * A non-null instance is what makes readResponse switch the connection to POST and write a
     * body.
     */
    private static class RequestPayload {
        /**
         * Must be set whenever a payload is passed. Both write paths in readResponse use it
         * directly, so a null body throws during the write.
         */
        String body = null;
        /**
         * When true, the body is sent as UTF-8 bytes with a JSON Content-Type. When false, it goes
         * through an OutputStreamWriter and no Content-Type is set here.
         */
        boolean json = false;
    }

    /**
     * ua is a boxed Boolean that readResponse unboxes, so passing null throws
     * NullPointerException. Every caller in this class passes a literal. rp may be null, which
     * means a GET request.
     */
    private static ArrayList<String> executeRequest(String url, RequestPayload rp, Boolean ua, String credentials) throws Exception {
        ArrayList<String> ar = null;

        try {
            // Route through the system proxy when one is configured
            Proxy proxy = Proxy.NO_PROXY;
            // The system properties are read again on every call, so a proxy change takes effect
            // from the next request onward.
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");

            // A proxy is used only when the host is non-empty and the port is non-empty and not
            // "0". For example, a host with port "8080" routes through an HTTP proxy, while port
            // "0" connects directly. A port that is not numeric makes Integer.parseInt throw
            // NumberFormatException, which propagates to the caller.
            if ((proxyHost != null) && !proxyHost.isEmpty() && (proxyPort != null) && !proxyPort.equals("0") && !proxyPort.isEmpty()) {
                // Only HTTP-type proxies are built here. The same proxy object is used for both
                // http and https URLs.
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)));
            }


            // The prefix check is case-sensitive, so a URL starting with "HTTPS" takes the else
            // branch. Both branches reach the same readResponse, because HttpsURLConnection is a
            // subclass of HttpURLConnection.
            if (url.startsWith("https")) {
                URL u = new URL(url);
                // For an https URL, openConnection returns an HttpsURLConnection, which makes this
                // cast hold.
                HttpsURLConnection c = (HttpsURLConnection) u.openConnection(proxy);
                ar = readResponse(c, rp, ua, credentials);
            } else {
                URL u = new URL(url);
                HttpURLConnection c = (HttpURLConnection) u.openConnection(proxy);
                ar = readResponse(c, rp, ua, credentials);
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError, for example from reading a very large reply, is turned into a
            // checked Exception with no message, so callers' catch (Exception) blocks handle it.
            // Other exceptions pass through unchanged.
            throw new Exception();
        }

        // Control reaches this line only after readResponse has returned normally, so the list is
        // non-null here.
        return ar;
    }

    /**
     * Works in a fixed order: configure the connection, write the body, then read. Headers and the
     * method must be set before the first stream is opened, because the connection is made at that
     * point.
     */
    private static ArrayList<String> readResponse(HttpURLConnection c, RequestPayload rp, Boolean ua, String credentials) throws Exception {
        ArrayList<String> ar = null;

        // Both limits are 30000 ms, which is 30 seconds. When either one expires, the stream calls
        // below throw SocketTimeoutException.
        c.setReadTimeout(30000);
        c.setConnectTimeout(30000);

        // Turning off caches makes every call fetch fresh data from the network.
        c.setUseCaches(false);
        c.setRequestProperty("Accept-Encoding", "gzip, deflate");
        // The header is manufacturer, model, release, and SDK level joined by slashes, then a
        // fixed suffix. For example, maker M, model X, release 13 and SDK 33 give "M/X/13/33/TLA
        // 1, gzip".
        c.setRequestProperty("User-Agent", FeedClient.orEmpty(Build.MANUFACTURER) + "/" + FeedClient.orEmpty(Build.MODEL) + "/" + FeedClient.orEmpty(Build.VERSION.RELEASE) + "/" + Build.VERSION.SDK_INT + "/TLA 1, gzip");

        // The header is "Bearer " followed by credentials exactly as passed. For example, token
        // abc sends "Bearer abc". When ua is false, no Authorization header is sent.
        if (ua) {
            c.setRequestProperty("Authorization", "Bearer " + credentials);
        }

        // A payload turns the request into a POST; JSON bodies are sent as UTF-8 bytes
        if (rp != null) {
            // setRequestMethod and setDoOutput must run before getOutputStream opens the
            // connection, because changing them after that throws.
            c.setRequestMethod("POST");
            c.setDoOutput(true);

            if (rp.json) {
                // This header has to be set before getOutputStream below, since the request
                // headers are sent once the output stream is opened.
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                OutputStream requestBody = c.getOutputStream();
                // Encoding explicitly as UTF-8 keeps the bytes matched to the declared charset.
                // For example, "é" is written as two bytes.
                requestBody.write(rp.body.getBytes("UTF-8"));
                requestBody.flush();
                requestBody.close();
            } else {
                // The only form body built in this class comes from authenticate, which has
                // already URL-encoded every value. The writer therefore outputs plain ASCII,
                // whatever its default charset.
                OutputStreamWriter streamout = new OutputStreamWriter(c.getOutputStream());
                streamout.write(rp.body);
                streamout.flush();
                streamout.close();
            }
        }

        // The result list is created only after any body has been written. An exception before
        // this point leaves nothing partial behind.
        ar = new ArrayList<>();
        // getInputStream sends the request if it has not gone yet and waits for the reply. For
        // error statuses (400 and above), HttpURLConnection throws IOException here, so error
        // bodies never reach the caller.
        InputStream instream = c.getInputStream();
        InputStreamReader readerIn = null;

        // The header is read after getInputStream, so the response headers are already available.
        // The comparison ignores case, so "GZIP" is unwrapped too. Any other or missing value is
        // read as plain UTF-8 text.
        String contentEncoding = c.getHeaderField("Content-Encoding");

        if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
            // GZIPInputStream decompresses as it reads, so decoding happens line by line rather
            // than buffering the whole compressed reply first.
            readerIn = new InputStreamReader(new GZIPInputStream(instream), "UTF-8");
        } else {
            readerIn = new InputStreamReader(instream, "UTF-8");
        }

        // readLine strips each "\n" or "\r\n" terminator, so the list holds the line contents
        // only. deJson later joins them with nothing in between.
        BufferedReader buffin = new BufferedReader(readerIn);
        String l;
        while ((l = buffin.readLine()) != null) {
            ar.add(l);
        }

        // Closing the outer reader also closes the gzip wrapper and the socket stream underneath.
        // disconnect then releases the connection.
        readerIn.close();
        c.disconnect();

        return ar;
    }

    /**
     * Concatenates the lines in order with no separator. For example, ["{\"a\":1,", "\"b\":2}"]
     * becomes {"a":1,"b":2}.
     */
    private static String deJson(ArrayList<String> ar) {
        String data = "";

        // A null or empty list yields "", so a reply with no body comes back as an empty string
        // rather than null.
        if (ar != null && !ar.isEmpty()) {
            for (String l : ar) {
                // Repeated String concatenation copies the growing text on each pass, so the cost
                // rises with the number of lines.
                data += l;
            }
        }

        return data;
    }

    /**
     * Build fields can be null. Returning "" for them leaves an empty segment between slashes
     * instead of the text "null".
     */
    private static String orEmpty(String s) {
        return (s != null)? s : "";
    }

    /**
     * Every endpoint path is concatenated directly after this value with no separator added. The
     * value is looked up on every request, so a change in ApiConfig applies to the next call.
     */
    public static String getBaseUrl() {
        return ApiConfig.getInstance().getBaseUrl();
    }

    /**
     * This is an authenticated GET with no parameters. Its reply text is returned unchanged, with
     * line breaks removed.
     */
    public static String getClientSettings(String credentials) throws Exception {
        String url = getBaseUrl() + "client/settings";
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Sends a URL-encoded form rather than JSON, and this is the only request here that carries no
     * Authorization header. Every argument passes through URLEncoder.encode, which throws
     * NullPointerException on null, so all eight values must be non-null.
     */
    public static String authenticate(String apiKey, String apiSecret, String type, String deviceUuid, String os, String userId, String deviceToken, String notificationsContents) throws Exception {
        String url = getBaseUrl() + "auth";

        RequestPayload rp = new RequestPayload();
        // URLEncoder uses form encoding. For example, "a b&c" becomes "a+b%26c", so spaces and
        // ampersands inside a value cannot break the field structure.
        rp.body = "api_key=" + URLEncoder.encode(apiKey, "UTF-8");
        rp.body += "&api_secret=" + URLEncoder.encode(apiSecret, "UTF-8");
        rp.body += "&type=" + URLEncoder.encode(type, "UTF-8");
        rp.body += "&device_uuid=" + URLEncoder.encode(deviceUuid, "UTF-8");
        rp.body += "&device_type=" + URLEncoder.encode(os, "UTF-8");
        rp.body += "&user_id=" + URLEncoder.encode(userId, "UTF-8");
        rp.body += "&device_token=" + URLEncoder.encode(deviceToken, "UTF-8");
        // Parameter order in the body follows these statements. The body ends without a trailing
        // ampersand.
        rp.body += "&notifications_contents=" + URLEncoder.encode(notificationsContents, "UTF-8");

        // ua is false, so readResponse sends no Authorization header, and the null credentials are
        // never read.
        ArrayList<String> response = executeRequest(url, rp, false, null);

        return deJson(response);
    }

    /**
     * The URL carries no user id, unlike the sync, add and delete calls below, which pass one as
     * the id query parameter.
     */
    public static String getFavoritesByClient(String credentials) throws Exception {
        String url = getBaseUrl() + "users/favorites/byclient";
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Sends the IDs as a JSON integer array. For example, [3, 7] produces {"languages":[3,7]}. The
     * closing "]}" is appended together with the last element, or alone for an empty list.
     */
    public static String setUserLanguages(String credentials, ArrayList<Integer> languages) throws Exception {
        // This is the same path that getUserLanguages reads. Here the payload makes the request a
        // POST that replaces the list.
        String url = getBaseUrl() + "users/languages";

        RequestPayload rp = new RequestPayload();
        rp.body = "{\"languages\":[";
        for (int i = 0; i < languages.size(); i++) {
            if (i != languages.size() - 1) {
                rp.body += String.valueOf(languages.get(i)) + ",";
            } else {
                rp.body += String.valueOf(languages.get(i)) + "]}";
            }
        }
        if (languages.isEmpty()) {
            rp.body += "]}";
        }
        // With json set, readResponse sends the body as UTF-8 bytes labelled application/json.
        rp.json = true;
        ArrayList<String> response = executeRequest(url, rp, true, credentials);

        return deJson(response);
    }

    /**
     * This is a GET on the same path that setUserLanguages posts to, so it returns the list stored
     * by the most recent successful set.
     */
    public static String getUserLanguages(String credentials) throws Exception {
        String url = getBaseUrl() + "users/languages";
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Sends all three id lists in one JSON object. The user id goes in the query string, not in
     * the body. Each section closes its own array and opens the next key. For example, players
     * [1,2], teams [] and competitions null produce
     * {"players":[1,2],"teams":[],"competitions":[null]}.
     */
    public static String syncFavorites(String credentials, String userId, int[] playerIds, int[] teamIds, int[] competitionsIds) throws Exception {
        String url = getBaseUrl() + "users/favorites/byclient/sync?id=" + userId;

        RequestPayload rp = new RequestPayload();

        // One counter serves all three loops and is reset to 0 before each one. Without the reset,
        // a later section would start at an old index.
        int i = 0;
        String players = "{\"players\":[";
        if (playerIds != null) {
            i = 0;
            while (i < playerIds.length) {
                if (i != playerIds.length - 1) {
                    players += playerIds[i] + ",";
                } else {
                    // The last player id closes the players array and opens the teams array in the
                    // same step, so the key order in the output is fixed.
                    players += playerIds[i] + "],\"teams\":[";
                }
                i++;
            }
            // An empty array skips the loop entirely, so the closing text must be added here. This
            // yields "[]" for that key.
            if (playerIds.length == 0) {
                players += "],\"teams\":[";
            }
        } else {
            // A null array is written as the literal element null. For example, null player ids
            // give "players":[null].
            players += null+"],\"teams\":[";
        }
        i = 0;
        if (teamIds != null) {
            while (i < teamIds.length) {
                if (i != teamIds.length - 1) {
                    players += teamIds[i] + ",";
                } else {
                    // As with players, the last team id also opens the competitions array.
                    players += (teamIds[i] + "],\"competitions\":[");
                }
                i++;
            }
            if (teamIds.length == 0) {
                players += "],\"competitions\":[";
            }
        } else {
            players += (null + "],\"competitions\":[");
        }
        i = 0;
        if (competitionsIds != null) {
            while (i < competitionsIds.length) {
                if (i != competitionsIds.length - 1) {
                    players += competitionsIds[i] + ",";
                } else {
                    // The last competition id closes both the array and the whole object, so the
                    // body is complete only after this section runs.
                    players += competitionsIds[i] + "]}";
                }
                i++;
            }
            if (competitionsIds.length == 0) {
                players += "]}";
            }
        } else {
            players += null+"]}";
        }
        // The assembled text is stored only once all three sections have finished, so a partial
        // object is never sent.
        rp.body = players;
        rp.json = true;
        Log.e("dd",players);

        ArrayList<String> response = executeRequest(url, rp, true, credentials);

        return deJson(response);
    }

    /**
     * The tag selects the client_object_type value. For example, tag "Team", id 17 and userId "u1"
     * give {"client_object_type":"Team","client_object_id":"17","client_user_object_id":"u1"}. The
     * int id is sent as a quoted string.
     */
    public static String addFavorite(String credentials, String userId, int id, String tag) throws Exception {
        String url = getBaseUrl() + "users/favorites/byclient/add?id=" + userId;

        RequestPayload rp = new RequestPayload();
        rp.body = "";
        // The three ifs are separate statements. Because the tags are distinct constants, at most
        // one of them matches. Any other tag leaves the body as the empty text set above. A null
        // tag throws NullPointerException on equals.
        if (tag.equals("Player")) {
            rp.body = "{\"client_object_type\":\"Player\",\"client_object_id\":\"" + id + "\",\"client_user_object_id\":\"" + userId + "\"}";
        } if (tag.equals("Team")) {
            rp.body = "{\"client_object_type\":\"Team\",\"client_object_id\":\"" + id + "\",\"client_user_object_id\":\"" + userId + "\"}";
        } if (tag.equals("Competition")) {
            rp.body = "{\"client_object_type\":\"Competition\",\"client_object_id\":\"" + id + "\",\"client_user_object_id\":\"" + userId + "\"}";
        }
        rp.json = true;


        ArrayList<String> response = executeRequest(url, rp, true, credentials);

        return deJson(response);
    }

    /**
     * Builds exactly the same body as addFavorite. Only the path, which ends in /delete, tells the
     * server to remove the entry instead of adding it.
     */
    public static String deleteFavorite(String credentials, String userId, int id, String tag) throws Exception {
        String url = getBaseUrl() + "users/favorites/byclient/delete?id=" + userId;

        RequestPayload rp = new RequestPayload();
        rp.body = "";
        // The same tag rules apply as in addFavorite: a match is case-sensitive, an unknown tag
        // leaves the body empty, and a null tag throws.
        if (tag.equals("Player")) {
            rp.body = "{\"client_object_type\":\"Player\",\"client_object_id\":\"" + id + "\",\"client_user_object_id\":\"" + userId + "\"}";
        } if (tag.equals("Team")) {
            rp.body = "{\"client_object_type\":\"Team\",\"client_object_id\":\"" + id + "\",\"client_user_object_id\":\"" + userId + "\"}";
        } if (tag.equals("Competition")) {
            rp.body = "{\"client_object_type\":\"Competition\",\"client_object_id\":\"" + id + "\",\"client_user_object_id\":\"" + userId + "\"}";
        }
        rp.json = true;

        ArrayList<String> response = executeRequest(url, rp, true, credentials);

        return deJson(response);
    }

    /**
     * favorites is fixed at 0 here, while the widget methods take it as an argument.
     */
    public static String getLatestFeeds(String credentials, int page) throws Exception {
        String url = getBaseUrl() + "feeds?template=latest&page=" + page +"&favorites=0";
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Both team ids are sent under the repeated key teams_ids[], and the game under game_id[]. For
     * example, teams "5" and "9" with game "40" give "&teams_ids[]=5&teams_ids[]=9&game_id[]=40".
     * Values are inserted without URL encoding.
     */
    public static String getMatchDetailFeeds(String credentials, int page, String teamId1, String teamId2, String gameId) throws Exception {
        String url = getBaseUrl() + "feeds?template=match-detail&page=" + page + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 +"&game_id[]=" +gameId;
        Log.e("eee",url +"    url" );

        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Unlike most feed calls, this one takes an offset as well as a page. The competition value
     * goes in a single competitions_ids[] parameter.
     */
    public static String getCompetitionThemeFeeds(String credentials, int offset, int page, String competitionsIds) throws Exception {
        String url = getBaseUrl() + "feeds?template=competition-theme&competitions_ids[]=" + competitionsIds + "&offset=" + offset +"&page=" + page;
        Log.e("eee",url);

        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * This is identical in shape to getCompetitionThemeFeeds. Only the template value differs.
     */
    public static String getPlayoffThemeFeeds(String credentials, int offset, int page,  String competitionsIds) throws Exception {
        String url = getBaseUrl() + "feeds?template=playoff-theme&competitions_ids[]=" + competitionsIds + "&offset=" + offset +"&page=" + page;
        Log.e("eee",url);

        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * The game id is sent under the plain key game_id, not the bracketed game_id[] used by
     * getMatchDetailFeeds.
     */
    public static String getPreMatchFeeds(String credentials, String gameId, int page) throws Exception {
        String url = getBaseUrl() + "feeds?template=pre-match&game_id=" + gameId + "&page=" + page;
        Log.e("eee",url + "  url ");

        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * The profile feeds send a single id under a key without brackets. For example, playerId "8"
     * gives "&players_ids=8".
     */
    public static String getPlayerProfileFeeds(String credentials, int page, String playerId) throws Exception {
        String url = getBaseUrl() + "feeds?template=player-profile&page=" + page + "&players_ids=" + playerId ;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * This follows the same pattern as the player profile call, with the id sent under teams_ids.
     */
    public static String getTeamProfileFeeds(String credentials, int page, String teamId) throws Exception {
        String url = getBaseUrl() + "feeds?template=team-profile&page=" + page + "&teams_ids=" + teamId ;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Here competitionsIds goes under competitions_ids without brackets, unlike the theme feeds
     * above.
     */
    public static String getCompetitionProfileFeeds(String credentials, int page, String competitionsIds) throws Exception {
        String url = getBaseUrl() + "feeds?template=competition-profile&page=" + page + "&competitions_ids=" + competitionsIds ;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Each general widget method sends page, favorites and template as query values. The int
     * favorites is written as a number, and template is inserted without URL encoding. The widgets
     * that follow differ only in the path segment after feeds/widget/.
     */
    public static String getStandingsWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/standings?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTopScorersWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/top-scorers?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTiktokWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tiktok?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideosWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/videos?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideoGoalsHighlightsWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/video_goals_highlights?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * This path is also used by the player, competition and team variants of the hot widget
     * further down, which add one more filter.
     */
    public static String getHotWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/hot?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTransfersWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/transfers?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getUpcomingWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/upcoming-games?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getPreMatchNewsWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/pre-match-news?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Unlike the other general widgets, this one also sends an offset, which comes first in the
     * query string.
     */
    public static String getTvChannelGamesWidget(String credentials, int offset, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tvchannel-games?offset=" + offset + "&page=" + page + "&favorites="+ favorites + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * The stats widgets sit one level deeper, under feeds/widget/stats/.
     */
    public static String getOddVariationWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/stats/odd-variation?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url + "   url");
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * This has the same query as getOddVariationWidget, on a different stats path.
     */
    public static String getOddOfValueWidget(String credentials, int page, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/stats/odd-of-value?page=" + page + "&favorites=" + favorites + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Posts a JSON vote. Both values are placed between quotes as given, without JSON escaping.
     * For example, game "12" and market "x" give {"game_id": "12","market_select":"x"}.
     */
    public static String voteByclientGame(String credentials, String gameId, String marketSelect) throws Exception {
        String url = getBaseUrl() + "feeds/widget/byclient-games/vote";

        RequestPayload rp = new RequestPayload();
        rp.body = "{\"game_id\": \"" + gameId + "\",\"market_select\":\"" + marketSelect + "\"}";
        rp.json = true;

        Log.e("eee",url);
        ArrayList<String> response = executeRequest(url, rp, true, credentials);

        return deJson(response);
    }

    /**
     * gameId is an int but is sent as a quoted string. For example, 42 becomes "game_id": "42".
     */
    public static String voteUpcomingGame(String credentials, int gameId, String gameOddId) throws Exception {
        String url = getBaseUrl() + "feeds/widget/upcoming-games/vote";

        RequestPayload rp = new RequestPayload();
        rp.body = "{\"game_id\": \"" + gameId + "\",\"game_odd_id\":\"" + gameOddId + "\"}";
        rp.json = true;

        ArrayList<String> response = executeRequest(url, rp, true, credentials);

        return deJson(response);
    }

    /**
     * The vote body holds two string fields, and both are inserted between quotes without
     * escaping.
     */
    public static String voteTransfer(String credentials, String transferId, String type) throws Exception {
        String url = getBaseUrl() + "feeds/widget/transfers/vote";

        RequestPayload rp = new RequestPayload();
        rp.body = "{\"transfer_id\":\"" + transferId + "\",\"type\":\"" + type + "\"}";
        rp.json = true;

        ArrayList<String> response = executeRequest(url, rp, true, credentials);

        return deJson(response);
    }

    /**
     * The player-filtered widgets add players_ids=<value> without brackets. The playersIds string
     * is sent as passed, so any list format is up to the caller.
     */
    public static String getHotPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/hot?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee",url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getUpcomingPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/upcoming-games?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds +"&template=" + template;
        Log.e("eee",url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideoGoalsPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/video_goals_highlights?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getPreMatchNewsPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/pre-match-news?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTiktokPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tiktok?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getStandingsPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/standings?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTopScorersPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/top-scorers?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTransfersPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/transfers?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideosPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/videos?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Unlike getTvChannelGamesWidget, this variant sends no offset.
     */
    public static String getTvChannelPlayersWidget(String credentials, int page, int favorites, String playersIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tvchannel-games?page=" + page + "&favorites=" + favorites + "&players_ids=" + playersIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Widgets with a "Competitions" suffix send the id under competitions_ids without brackets.
     * Those with a "CompetitionIds" suffix further down use competitions_ids[] for the same
     * endpoints.
     */
    public static String getHotCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/hot?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getUpcomingCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/upcoming-games?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds +"&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideoGoalsCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/video_goals_highlights?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideosCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/videos?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTransfersCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/transfers?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getStandingsCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/standings?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTopScorersCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/top-scorers?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * The parameter order differs from its siblings: competitionsIds comes before favorites.
     * Callers must pass arguments in this order, or the values swap silently, since favorites is
     * an int and the other is a String.
     */
    public static String getTvChannelCompetitionsWidget(String credentials, int offset, int page, String competitionsIds, int favorites, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tvchannel-games?offset=" + offset + "&page=" + page + "&competitions_ids=" + competitionsIds + "&favorites=" + favorites + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getPreMatchNewsCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/pre-match-news?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTiktokCompetitionsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tiktok?page=" + page + "&favorites=" + favorites + "&competitions_ids=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * This uses the bracketed key competitions_ids[]. For example, "3" gives
     * "&competitions_ids[]=3", while getHotCompetitionsWidget would send "&competitions_ids=3".
     */
    public static String getHotCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/hot?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds+ "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * The single-team variants send one team under teams_ids without brackets. The two-team
     * variants further down repeat teams_ids[].
     */
    public static String getHotSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/hot?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getUpcomingCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/upcoming-games?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getUpcomingSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/upcoming-games?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideoGoalsCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/video_goals_highlights?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideoGoalsSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/video_goals_highlights?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideosCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/videos?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideosSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/videos?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * Like the other CompetitionIds variants, this sends no offset, unlike
     * getTvChannelCompetitionsWidget.
     */
    public static String getTvChannelCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tvchannel-games?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTvChannelSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tvchannel-games?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getPreMatchNewsCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/pre-match-news?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getPreMatchNewsSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/pre-match-news?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getStandingsCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/standings?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getStandingsSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/standings?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTiktokCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tiktok?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds +"&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTiktokSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tiktok?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTopScorersCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/top-scorers?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTopScorersSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/top-scorers?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTransfersCompetitionIdsWidget(String credentials, int page, int favorites, String competitionsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/transfers?page=" + page + "&favorites=" + favorites + "&competitions_ids[]=" + competitionsIds + "&template=" + template;
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTransfersSingleTeamWidget(String credentials, int page, int favorites, String teamsIds, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/transfers?page=" + page + "&favorites=" + favorites + "&teams_ids=" + teamsIds + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * The two-team variants repeat the bracketed key once per team. For example, "5" and "9" give
     * "&teams_ids[]=5&teams_ids[]=9".
     */
    public static String getPreMatchNewsTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/pre-match-news?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getHotTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/hot?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * This is the only two-team widget that also sends a game, under game_id[], in the same form
     * as getMatchDetailFeeds.
     */
    public static String getVideoGoalsTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String gameId, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/video_goals_highlights?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&game_id[]=" + gameId + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTvChannelTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tvchannel-games?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getUpcomingTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/upcoming-games?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getVideosTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/videos?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getStandingsTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/standings?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTiktokTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/tiktok?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    public static String getTopScorersTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/top-scorers?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

    /**
     * This follows the same two-team pattern as the widgets above. As everywhere in this class,
     * the reply comes back through deJson as one joined string.
     */
    public static String getTransfersTeamsWidget(String credentials, int page, int favorites, String teamId1, String teamId2, String template) throws Exception {
        String url = getBaseUrl() + "feeds/widget/transfers?page=" + page + "&favorites=" + favorites + "&teams_ids[]=" + teamId1 + "&teams_ids[]=" + teamId2 + "&template=" + template;
        Log.e("eee", url);
        ArrayList<String> response = executeRequest(url, null, true, credentials);

        return deJson(response);
    }

}
