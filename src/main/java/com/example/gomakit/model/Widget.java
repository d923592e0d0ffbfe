/*
 * Holds one feed widget: a type tag, a flag for list versus single content, and a typed content
 * field with its display settings. The JSON constructor reads type and is_widget first, then uses
 * Gson to map contents into the field for that type, wrapping a single object into a one-element
 * array. For most types it also fills a paired WidgetSettings field. The other constructors skip
 * parsing and attach arrays or a NewsRecord already in hand, leaving type empty and isWidget
 * false. Callers must read the field that matches type, since every other content field stays
 * null.
 */
package com.example.gomakit.model;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so Java serialization of a Widget also writes every non-null field, and
 * each model type stored here must itself be Serializable or writing fails with
 * NotSerializableException.
 */
public class Widget implements Serializable {
    /**
     * Set only by the JSON constructor from the required type key; it decides which content field
     * below holds data.
     */
    public  String type = "";
    /**
     * Mirrors is_widget, where true means contents was a JSON array and false a single object;
     * getBoolean returns a primitive, so the == true checks never unbox null.
     */
    public Boolean isWidget = false;
    /**
     * Filled only for competition_playoffs, always from a single contents object whatever
     * is_widget says.
     */
    public PlayoffBracket competitionPlayoffs;
    /**
     * With is_widget false this holds exactly one table.
     */
    public  Standings[] standingsTables;
    public WidgetSettings standingsSettings;

    public TopScorersBlock[] topScorers;
    public WidgetSettings topScorersSettings;

    public TikTokFeed[] tiktokFeeds;
    public WidgetSettings tiktokSettings;
    /**
     * Filled both by the pre_match_news branch and by the GameArticle[] constructor.
     */
    public GameArticle[] preMatchNews;
    public WidgetSettings preMatchNewsSettings;
    /**
     * Filled both by the hot branch and by the NewsPost[] constructor.
     */
    public NewsPost[] hotItems;
    public WidgetSettings hotSettings;
    public NewsEntry[] featuredItems;
    public TransferItem[] transfers;
    public WidgetSettings transfersSettings;

    public MatchSummary[] upcomingMatches;
    public WidgetSettings upcomingSettings;
    public Article[] twitterPosts;
    public MediaPost[] videos;
    public WidgetSettings videoSettings;

    public ArticleBrief[] instagramPosts;

    public NewsItem[] customItems;
    public NewsTile[] rssItems;

    /**
     * Set only by the NewsCard[] constructors, never by JSON parsing.
     */
    public NewsCard[] genericItems;
    /**
     * Set only by the NewsRecord constructors, never by JSON parsing.
     */
    public NewsRecord widgetKind;

    public GameNews[] videoGoalsHighlights;
    public WidgetSettings videoGoalsSettings;
    public TvChannelGame[] tvGames;
    public WidgetSettings tvGamesSettings;
    /**
     * Like competitionPlayoffs, a single object rather than an array.
     */
    public PromoBanner promotions;

    public MatchValueOdds[] votesVsOdds;
    public WidgetSettings votesVsOddsSettings;
    public MarketGroup[] stats;
    public WidgetSettings statsSettings;
    /**
     * Same element type as preMatchNews, but filled only for the pre_match_detail type.
     */
    public GameArticle[] preMatchDetail;
    public MatchOdds[] oddVariations;
    public WidgetSettings oddVariationSettings;


    /**
     * Leaves every content field null, type empty and isWidget false.
     */
    public Widget(){

    }

    // Parses a widget payload; "contents" is an array when is_widget is true, a single object otherwise.
    public Widget(JSONObject widgetObject) {
            // One Gson instance serves every branch. A malformed element raises Gson's unchecked
            // JsonSyntaxException, which the JSONException catch below does not stop, so it
            // escapes the constructor.
            Gson gson = new Gson();
        try {

            // getString and getBoolean throw JSONException when the key is absent, so a payload
            // without type or is_widget goes straight to the catch with no content field filled.
            type = widgetObject.getString("type");
            isWidget = widgetObject.getBoolean("is_widget");
            // More than four keys is taken to mean paging keys may exist; a missing one reads
            // as 0. The values read are not stored.
            if (widgetObject.length() > 4) {
                int page = widgetObject.optInt("page");
                int limit = widgetObject.optInt("limit");

            }
        // The type checks are separate ifs, but type can equal only one literal, so at most one
        // branch runs; an unknown type fills no content field and raises no error.
        if (type.equals("rss")) {
            // With is_widget true, contents must be a JSON array; if it is an object, getJSONArray
            // throws and rssItems stays null.
            if (isWidget == true) {
                rssItems = new NewsTile[(widgetObject.getJSONArray("contents").length())];
                rssItems = gson.fromJson(widgetObject.getJSONArray("contents").toString(), NewsTile[].class);
            } else {
                // With is_widget false, the single object is wrapped in a one-element array, so
                // readers can index from 0 in both cases; for example, an rss payload whose
                // contents is one object yields rssItems of length 1.
                rssItems = new NewsTile[1];
                rssItems[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), NewsTile.class);

            }
            // The settings key is required: when it is missing, getJSONObject throws after
            // rssItems is already set, so the widget keeps its content and the exception is
            // printed.
            WidgetSettings rssSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }

        if (type.equals("custom")) {

            // Same list-or-single rule as rss: a mismatch between is_widget and the shape of
            // contents throws before customItems is assigned.
            if (isWidget == true) {
                customItems = new NewsItem[(widgetObject.getJSONArray("contents").length())];
                customItems = gson.fromJson(widgetObject.getJSONArray("contents").toString(), NewsItem[].class);
            } else {
                customItems = new NewsItem[1];
                customItems[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), NewsItem.class);

            }
            WidgetSettings customSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        if (type.equals("twitter")) {
            if (isWidget == true) {
                twitterPosts = new Article[(widgetObject.getJSONArray("contents").length())];
                twitterPosts = gson.fromJson(widgetObject.getJSONArray("contents").toString(), Article[].class);
            } else {
                twitterPosts = new Article[1];
                twitterPosts[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), Article.class);

            }
            WidgetSettings twitterSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        if (type.equals("instagram")) {
            if (isWidget == true) {
                instagramPosts = new ArticleBrief[(widgetObject.getJSONArray("contents").length())];
                instagramPosts = gson.fromJson(widgetObject.getJSONArray("contents").toString(), ArticleBrief[].class);
            } else {
                instagramPosts = new ArticleBrief[1];
                instagramPosts[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), ArticleBrief.class);

            }
            WidgetSettings instagramSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // Here settings are stored, in videoSettings.
        if (type.equals("videos")) {
            if (isWidget == true) {
                videos = new MediaPost[(widgetObject.getJSONArray("contents").length())];
                videos = gson.fromJson(widgetObject.getJSONArray("contents").toString(), MediaPost[].class);
            } else {
                videos = new MediaPost[1];
                videos[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), MediaPost.class);

            }
            // Parsed after contents, so a missing settings key leaves videos filled and
            // videoSettings null.
            videoSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        if (type.equals("upcoming_matches")) {
            // A contents array of three matches gives upcomingMatches of length 3; an empty array
            // gives length 0, not null.
            if (isWidget == true) {
                upcomingMatches = new MatchSummary[(widgetObject.getJSONArray("contents").length())];
                upcomingMatches = gson.fromJson(widgetObject.getJSONArray("contents").toString(), MatchSummary[].class);
            } else {
                upcomingMatches = new MatchSummary[1];
                upcomingMatches[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), MatchSummary.class);

            }
            upcomingSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }

        // Within each TransferItem, voted and userVote keep their defaults unless the JSON has
        // keys with exactly those names.
        if (type.equals("transfers")) {
            if (isWidget == true) {
                transfers = new TransferItem[(widgetObject.getJSONArray("contents").length())];
                transfers = gson.fromJson(widgetObject.getJSONArray("contents").toString(), TransferItem[].class);
            } else {
                transfers = new TransferItem[1];
                transfers[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), TransferItem.class);

            }
            transfersSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        if (type.equals("featured")) {
            if (isWidget == true) {
                featuredItems = new NewsEntry[(widgetObject.getJSONArray("contents").length())];
                featuredItems = gson.fromJson(widgetObject.getJSONArray("contents").toString(), NewsEntry[].class);
            } else {
                featuredItems = new NewsEntry[1];
                featuredItems[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), NewsEntry.class);

            }
            WidgetSettings featuredSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // hotItems can also come from the NewsPost[] constructor, which bypasses this parsing and
        // leaves hotSettings null.
        if (type.equals("hot")) {
            if (isWidget == true) {
                hotItems = new NewsPost[(widgetObject.getJSONArray("contents").length())];
                hotItems = gson.fromJson(widgetObject.getJSONArray("contents").toString(), NewsPost[].class);
            } else {
                hotItems = new NewsPost[1];
                hotItems[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), NewsPost.class);

            }
            hotSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }

        if (type.equals("video_goals_highlights")) {
            if (isWidget == true) {
                videoGoalsHighlights = new GameNews[(widgetObject.getJSONArray("contents").length())];
                videoGoalsHighlights = gson.fromJson(widgetObject.getJSONArray("contents").toString(), GameNews[].class);
            } else {
                videoGoalsHighlights = new GameNews[1];
                videoGoalsHighlights[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), GameNews.class);

            }
            videoGoalsSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }

        // Each TikTokFeed pairs a feed Headline with its feed_content_media list.
        if (type.equals("tiktok")) {
            if (isWidget == true) {
                Log.e("eee", "SDFGH");
                tiktokFeeds = new TikTokFeed[(widgetObject.getJSONArray("contents").length())];
                tiktokFeeds = gson.fromJson(widgetObject.getJSONArray("contents").toString(), TikTokFeed[].class);
            } else {
                tiktokFeeds = new TikTokFeed[1];
                tiktokFeeds[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), TikTokFeed.class);

            }
            tiktokSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // Shares the GameArticle type with pre_match_detail but writes to preMatchNews and keeps
        // its settings in preMatchNewsSettings.
        if (type.equals("pre_match_news")) {
            if (isWidget == true) {
                preMatchNews = new GameArticle[(widgetObject.getJSONArray("contents").length())];
                preMatchNews = gson.fromJson(widgetObject.getJSONArray("contents").toString(), GameArticle[].class);
            } else {
                preMatchNews = new GameArticle[1];
                preMatchNews[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), GameArticle.class);

            }
            preMatchNewsSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        if (type.equals("standings")) {

            if (isWidget == true) {
                standingsTables = new Standings[(widgetObject.getJSONArray("contents").length())];
                standingsTables = gson.fromJson(widgetObject.getJSONArray("contents").toString(), Standings[].class);
            } else {
                standingsTables = new Standings[1];
                standingsTables[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), Standings.class);

            }
            standingsSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // Gson builds each TopScorersBlock through its no-argument constructor, so name stays
        // empty rather than null when the key is absent.
        if (type.equals("top_scorers")) {
            if (isWidget == true) {
                topScorers = new TopScorersBlock[(widgetObject.getJSONArray("contents").length())];
                topScorers = gson.fromJson(widgetObject.getJSONArray("contents").toString(), TopScorersBlock[].class);
            } else {
                topScorers = new TopScorersBlock[1];
                topScorers[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), TopScorersBlock.class);

            }
            topScorersSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // competition_playoffs ignores is_widget and always expects an object; if contents is an
        // array, getJSONObject throws after the line below has run, so competitionPlayoffs stays
        // an empty PlayoffBracket, not null.
        if (type.equals("competition_playoffs")) {
            competitionPlayoffs = new PlayoffBracket();
            competitionPlayoffs = gson.fromJson(widgetObject.getJSONObject("contents").toString(), PlayoffBracket.class);
            WidgetSettings competitionPlayoffsSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);

        }
        // tv_channels_games follows the list-or-single rule and stores its settings in
        // tvGamesSettings.
        if (type.equals("tv_channels_games")) {
            if (isWidget == true) {
                tvGames = new TvChannelGame[(widgetObject.getJSONArray("contents").length())];
                tvGames = gson.fromJson(widgetObject.getJSONArray("contents").toString(), TvChannelGame[].class);
            } else {
                tvGames = new TvChannelGame[1];
                tvGames[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), TvChannelGame.class);

            }
            tvGamesSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // promotions also ignores is_widget, and an array contents leaves promotions as the empty
        // PromoBanner built first.
        if (type.equals("promotions")) {
            promotions= new PromoBanner();
            promotions = gson.fromJson(widgetObject.getJSONObject("contents").toString(), PromoBanner.class);
            WidgetSettings competitionPromosSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);

        }
        // votes_vs_odds follows the list-or-single rule and keeps its settings in
        // votesVsOddsSettings.
        if (type.equals("votes_vs_odds")) {
            if (isWidget == true) {
                votesVsOdds = new MatchValueOdds[(widgetObject.getJSONArray("contents").length())];
                votesVsOdds = gson.fromJson(widgetObject.getJSONArray("contents").toString(), MatchValueOdds[].class);
            } else {
                votesVsOdds = new MatchValueOdds[1];
                votesVsOdds[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), MatchValueOdds.class);

            }
            votesVsOddsSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // stats follows the same rule; its settings go to statsSettings.
        if (type.equals("stats")) {
            if (isWidget == true) {
                stats = new MarketGroup[(widgetObject.getJSONArray("contents").length())];
                stats = gson.fromJson(widgetObject.getJSONArray("contents").toString(), MarketGroup[].class);
            } else {
                stats = new MarketGroup[1];
                stats[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), MarketGroup.class);

            }
            statsSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // pre_match_detail uses the same GameArticle parsing as pre_match_news but fills
        // preMatchDetail.
        if (type.equals("pre_match_detail")) {
            if (isWidget == true) {
                preMatchDetail = new GameArticle[(widgetObject.getJSONArray("contents").length())];
                preMatchDetail = gson.fromJson(widgetObject.getJSONArray("contents").toString(), GameArticle[].class);
            } else {
                preMatchDetail = new GameArticle[1];
                preMatchDetail[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), GameArticle.class);

            }
            WidgetSettings preMatchSettings = gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }
        // odd_variation follows the same rule and keeps settings in oddVariationSettings.
        if (type.equals("odd_variation")) {
            if (isWidget == true) {
                oddVariations = new MatchOdds[(widgetObject.getJSONArray("contents").length())];
                oddVariations = gson.fromJson(widgetObject.getJSONArray("contents").toString(), MatchOdds[].class);
            } else {
                oddVariations = new MatchOdds[1];
                oddVariations[0] = gson.fromJson(widgetObject.getJSONObject("contents").toString(), MatchOdds.class);

            }
            oddVariationSettings= gson.fromJson(widgetObject.getJSONObject("settings").toString(), WidgetSettings.class);
        }


    }catch (JSONException ex){
            // Only org.json missing-key or wrong-type errors land here; the stack trace is printed
            // and the object keeps whatever fields were set before the failure.
            ex.printStackTrace();
        }
    }

    /**
     * Stores the caller's array reference directly, with no parsing or copying; type stays empty,
     * so type cannot identify widgets built this way.
     */
    public Widget(NewsCard[] feedItems){
            this.genericItems=feedItems;
    }
    /**
     * Sets both widgetKind and genericItems; all other content fields stay null.
     */
    public Widget(NewsRecord widget, NewsCard[] feedItems){
        this.widgetKind=widget;
        this.genericItems=feedItems;
    }
    /**
     * Only widgetKind is set; genericItems stays null, so readers must check it before iterating.
     */
    public Widget(NewsRecord widget){

        this.widgetKind=widget;

    }
    public Widget(NewsPost[] items){
        this.hotItems=items;
    }

    /**
     * Fills preMatchNews without settings, so preMatchNewsSettings stays null.
     */
    public Widget(GameArticle[] items) {
        this.preMatchNews=items;
    }

}
