/*
 * Downloads a team profile from a URL off the main thread and parses response.items.TeamProfile
 * into a TeamProfile. It reads general info, domestic league, social links, statistics, next and
 * last events, squad and transfers. Each section is optional except the TeamProfile object itself.
 * parseSquad depends on the top-player ids that the GeneralInfo block sets, so it must run after
 * that block. Any exception yields null, which onPostExecute reports as onError when a listener is
 * set.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.ModelParser;
import com.soldavel.android.soccerlivescores.network.NameTranslator;
import com.soldavel.android.soccerlivescores.theme.SocialLinkType;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.SquadPlayer;
import lib.sports.live.scores.core.model.TeamProfile;
import lib.sports.live.scores.core.model.TransferredPlayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamProfileTask extends AsyncTask<Void, Void, TeamProfile> {

    private final String url;
    private final Callback listener;
    private final Context context;
    /**
     * Passed to ApiClient.getTeamProfile together with the URL.
     */
    private AppState appState = AppState.getInstance();

    public interface Callback {
        void onLoaded(TeamProfile profile);
        void onError();
    }

    public TeamProfileTask(Context context, String url, Callback callback) {
        this.context = context;
        this.url = url;
        this.listener = callback;
    }

    /**
     * Returns null when the key is absent or null, or when its league or event object is missing.
     * Otherwise it builds an EventInfo from both.
     */
    private TeamProfile.EventInfo parseEvent(JSONObject items, String key) throws JSONException {
        if (!items.has(key) || items.isNull(key)) return null;

        JSONObject ownerEvent = items.getJSONObject(key);
        if (!ownerEvent.has("league") || ownerEvent.isNull("league")) return null;
        if (!ownerEvent.has("event") || ownerEvent.isNull("event")) return null;

        TeamProfile.EventInfo info = new TeamProfile.EventInfo();
        // The league is parsed first because parseMatchJson takes it as an argument.
        info.league = ModelParser.parseLeagueJson(context, ownerEvent.getJSONObject("league"));

        JSONObject event = ownerEvent.getJSONObject("event");
        info.event = ModelParser.parseMatchJson(context, event, info.league);
        info.winnerId = ModelParser.optStringOrEmpty(ownerEvent, "winnerId");

        return info;
    }

    /**
     * Appends one SquadPlayer per element of the Squad array to profile.squad. It also picks out
     * the top assister and top scorer by matching their ids from GeneralInfo.
     */
    private void parseSquad(JSONObject json, TeamProfile profile) throws JSONException {
        if (json.has("Squad") && !json.isNull("Squad")) {
            JSONArray squadJson = json.getJSONArray("Squad");

            for (int i = 0; i < squadJson.length(); i++) {
                JSONObject item = squadJson.getJSONObject(i);
                SquadPlayer player = new SquadPlayer();
                player.id = ModelParser.optStringOrEmpty(item, "id");
                player.name = ModelParser.optStringOrEmpty(item, "name");
                player.number = ModelParser.optStringOrEmpty(item, "number");
                ModelParser.optStringOrEmpty(item, "age");
                player.position = ModelParser.optStringOrEmpty(item, "position");
                player.injured = item.optBoolean("injured");
                ModelParser.optStringOrEmpty(item, "injury");
                ModelParser.optStringOrEmpty(item, "injuryStartTime");
                ModelParser.optStringOrEmpty(item, "injuryEndTime");
                player.totalMinutesCount = ModelParser.optStringOrEmpty(item, "minutes");
                player.appearances = item.optInt("appearances");
                ModelParser.optStringOrEmpty(item, "lineups");
                ModelParser.optStringOrEmpty(item, "substitutedIn");
                ModelParser.optStringOrEmpty(item, "substitutedOut");
                ModelParser.optStringOrEmpty(item, "substitutesOnBench");
                player.totalGoalsCount = ModelParser.optStringOrEmpty(item, "goals");
                player.totalAssistsCount = ModelParser.optStringOrEmpty(item, "assists");
                ModelParser.optStringOrEmpty(item, "yellowCards");
                // optInt gives 0 when a card count is missing or not numeric.
                player.totalYellowRedCardsCount = item.optInt("yellowRedCards");
                player.totalRedCardsCount = item.optInt("redCards");

                // An empty id never matches. If several squad entries share the top id, the last
                // one parsed wins.
                if (!profile.topAssistsPlayerId.isEmpty() && profile.topAssistsPlayerId.equals(player.id)) {
                    profile.topAssistsPlayer = player;
                }

                if (!profile.topScorerPlayerId.isEmpty() && profile.topScorerPlayerId.equals(player.id)) {
                    profile.topScorerPlayer = player;
                }

                // Every player is added, whether or not they matched a top id.
                profile.squad.add(player);
            }
        }
    }

    /**
     * getJSONObject throws if response, items or TeamProfile is missing, so the task yields null.
     */
    private TeamProfile parseTeamProfile(String data) throws JSONException {
        JSONObject json = new JSONObject(data).getJSONObject("response").getJSONObject("items").getJSONObject("TeamProfile");

        TeamProfile profile = new TeamProfile();

        if (json.has("GeneralInfo") && !json.isNull("GeneralInfo")) {
            JSONObject item = json.getJSONObject("GeneralInfo");
            profile.id = ModelParser.optStringOrEmpty(item, "id");
            profile.teamName = ModelParser.optStringOrEmpty(item, "teamName");
            // The localized name is derived from teamName, so it is produced only when GeneralInfo
            // exists.
            profile.localizedTeamName = NameTranslator.translate(profile.teamName, context);
            profile.countryIso = ModelParser.optStringOrEmpty(item, "countryIso");
            profile.countryName = ModelParser.optStringOrEmpty(item, "countryName");
            profile.localizedCountryName = CountryLocalizer.localizeCountry(profile.countryName, context);
            profile.founded = ModelParser.optStringOrEmpty(item, "founded");
            profile.venueName = ModelParser.optStringOrEmpty(item, "venueName");
            profile.venueSurface = ModelParser.optStringOrEmpty(item, "venueSurface");
            profile.venueAddress = ModelParser.optStringOrEmpty(item, "venueAddress");
            profile.venueCity = ModelParser.optStringOrEmpty(item, "venueCity");
            profile.venueCapacity = ModelParser.optStringOrEmpty(item, "venueCapacity");
            profile.coach = ModelParser.optStringOrEmpty(item, "coach");
            profile.topAssistsPlayerId = ModelParser.optStringOrEmpty(item, "topAssistsPlayerId");
            profile.topScorerPlayerId = ModelParser.optStringOrEmpty(item, "topScorerPlayerId");
            profile.isNationalTeam = item.optBoolean("isNationalTeam");
        }

        if (json.has("DomesticLeague") && !json.isNull("DomesticLeague"))
            profile.domesticLeague = ModelParser.parseLeagueJson(context, json.getJSONObject("DomesticLeague"));

        if (json.has("Social") && !json.isNull("Social")) {
            JSONObject item = json.getJSONObject("Social");
            // All seven link types are stored whenever Social is present, and each value is read
            // with ModelParser.optStringOrEmpty.
            profile.socialLinks.put(SocialLinkType.WEB_URL.getValue(), ModelParser.optStringOrEmpty(item, "web"));
            profile.socialLinks.put(SocialLinkType.WIKIPEDIA.getValue(), ModelParser.optStringOrEmpty(item, "wikipediaId"));
            profile.socialLinks.put(SocialLinkType.FACEBOOK.getValue(), ModelParser.optStringOrEmpty(item, "facebookId"));
            profile.socialLinks.put(SocialLinkType.TWITTER.getValue(), ModelParser.optStringOrEmpty(item, "twitterId"));
            profile.socialLinks.put(SocialLinkType.YOUTUBE.getValue(), ModelParser.optStringOrEmpty(item, "youTubeChannelId"));
            profile.socialLinks.put(SocialLinkType.VIBER.getValue(), ModelParser.optStringOrEmpty(item, "viberId"));
            profile.socialLinks.put(SocialLinkType.INSTAGRAM.getValue(), ModelParser.optStringOrEmpty(item, "instagramId"));

            // followers and canBeFavorite are set only when a Social object exists. Otherwise they
            // keep the TeamProfile defaults.
            profile.followers = item.optInt("followers");
            profile.canBeFavorite = item.optBoolean("canBeFavorite");
        }

        // Counts are read with optInt and default to 0. Per-game rates and average minutes are
        // kept as strings.
        if (json.has("Statistics") && !json.isNull("Statistics")) {
            JSONObject item = json.getJSONObject("Statistics");
            profile.rank = ModelParser.optStringOrEmpty(item, "rank");
            profile.winTotal = item.optInt("winTotal");
            profile.winHome = item.optInt("winHome");
            profile.winAway = item.optInt("winAway");
            profile.drawTotal = item.optInt("drawTotal");
            profile.drawHome = item.optInt("drawHome");
            profile.drawAway = item.optInt("drawAway");
            profile.lostTotal = item.optInt("lostTotal");
            profile.lostHome = item.optInt("lostHome");
            profile.lostAway = item.optInt("lostAway");
            profile.goalsForTotal = item.optInt("goalsForTotal");
            profile.goalsForHome = item.optInt("goalsForHome");
            profile.goalsForAway = item.optInt("goalsForAway");
            profile.goalsAgainstTotal = item.optInt("goalsAgainstTotal");
            profile.goalsAgainstHome = item.optInt("goalsAgainstHome");
            profile.goalsAgainstAway = item.optInt("goalsAgainstAway");
            profile.cleanSheetTotal = item.optInt("cleanSheetTotal");
            profile.cleanSheetHome = item.optInt("cleanSheetHome");
            profile.cleanSheetAway = item.optInt("cleanSheetAway");
            profile.goalsPerGameScoredTotal = ModelParser.optStringOrEmpty(item, "goalsPerGameScoredTotal");
            profile.goalsPerGameScoredHome = ModelParser.optStringOrEmpty(item, "goalsPerGameScoredHome");
            profile.goalsPerGameScoredAway = ModelParser.optStringOrEmpty(item, "goalsPerGameScoredAway");
            profile.goalsPerGameConcededTotal = ModelParser.optStringOrEmpty(item, "goalsPerGameConcededTotal");
            profile.goalsPerGameConcededHome = ModelParser.optStringOrEmpty(item, "goalsPerGameConcededHome");
            profile.goalsPerGameConcededAway = ModelParser.optStringOrEmpty(item, "goalsPerGameConcededAway");
            profile.firstGoalScoredInMinuteAverageTotal = ModelParser.optStringOrEmpty(item, "firstGoalScoredInMinuteAverageTotal");
            profile.firstGoalScoredInMinuteAverageHome = ModelParser.optStringOrEmpty(item, "firstGoalScoredInMinuteAverageHome");
            profile.firstGoalScoredInMinuteAverageAway = ModelParser.optStringOrEmpty(item, "firstGoalScoredInMinuteAverageAway");
            profile.firstGoalConcededInMinuteAverageTotal = ModelParser.optStringOrEmpty(item, "firstGoalConcededInMinuteAverageTotal");
            profile.firstGoalConcededInMinuteAverageHome = ModelParser.optStringOrEmpty(item, "firstGoalConcededInMinuteAverageHome");
            profile.firstGoalConcededInMinuteAverageAway = ModelParser.optStringOrEmpty(item, "firstGoalConcededInMinuteAverageAway");
            profile.failedToScoreTotal = item.optInt("failedToScoreTotal");
            profile.failedToScoreHome = item.optInt("failedToScoreHome");
            profile.failedToScoreAway = item.optInt("failedToScoreAway");
            // Six scoring-minute buckets are read, numbered 0 to 5.
            profile.scoringMinutePeriod0Count = item.optInt("scoringMinutePeriod0Count");
            profile.scoringMinutePeriod1Count = item.optInt("scoringMinutePeriod1Count");
            profile.scoringMinutePeriod2Count = item.optInt("scoringMinutePeriod2Count");
            profile.scoringMinutePeriod3Count = item.optInt("scoringMinutePeriod3Count");
            profile.scoringMinutePeriod4Count = item.optInt("scoringMinutePeriod4Count");
            profile.scoringMinutePeriod5Count = item.optInt("scoringMinutePeriod5Count");
            profile.jerseyHomeAvailable = item.optBoolean("jerseyHomeAvailable");
            profile.jerseyAwayAvailable = item.optBoolean("jerseyAwayAvailable");
            profile.jerseyThirdAvailable = item.optBoolean("jerseyThirdAvailable");
        }

        // Either event can be null when the response lacks it or lacks its league or event.
        profile.nextEvent = parseEvent(json, "NextEvent");
        profile.lastEvent = parseEvent(json, "LastEvent");

        // This must come after the GeneralInfo block, because the top-player matching reads the
        // ids set there.
        parseSquad(json, profile);

        // Incoming and outgoing transfers are appended to the profile's own lists.
        parsePlayers(json, "TransferredInPlayers", profile.transferredIn);
        parsePlayers(json, "TransferredOutPlayers", profile.transferredOut);

        return profile;
    }

    /**
     * Appends to the given list and never clears it. An absent or null array leaves it unchanged.
     */
    private void parsePlayers(JSONObject json, String type, ArrayList<TransferredPlayer> list) throws JSONException {
        if (json.has(type) && !json.isNull(type)) {
            JSONArray items = json.getJSONArray(type);

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);

                TransferredPlayer player = new TransferredPlayer();
                player.id = ModelParser.optStringOrEmpty(item, "id");
                player.name = ModelParser.optStringOrEmpty(item, "name");
                player.team = ModelParser.optStringOrEmpty(item, "team");
                ModelParser.optStringOrEmpty(item, "teamId");
                player.transferTime = ModelParser.optStringOrEmpty(item, "transferTime");
                player.type = ModelParser.optStringOrEmpty(item, "type");

                list.add(player);
            }
        }
    }

    @Override
    protected TeamProfile doInBackground(Void... params) {
        try {
            String data = ApiClient.getTeamProfile(appState, url);
            return parseTeamProfile(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(TeamProfile profile) {
        // With no listener, the profile or error is dropped.
        if (listener == null) return;

        if (profile == null) {
            listener.onError();
        } else {
            listener.onLoaded(profile);
        }
    }

}
