/*
 * Downloads the TV schedule and turns one chosen day of it into a TvSchedule model. doInBackground
 * computes the time zone offset, calls ApiClient.getTvSchedule and passes response.items to
 * parseDay, which walks days, leagues and events through parseLeagues and parseEvents. Countries
 * and team names are localized with the stored Context along the way. onPostExecute reports the
 * result together with the requested day index, or calls onError with that same day when the body
 * was empty or any step threw.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.ModelParser;
import com.soldavel.android.soccerlivescores.network.NameTranslator;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.TvSchedule;

public class TvScheduleTask extends AsyncTask<Void, Void, TvSchedule> {
    private TvScheduleCallback listener;
    /**
     * Index into the days array of the reply. It is also passed back to both callback methods so
     * the caller can tell which day answered.
     */
    private int day = 0;
    /**
     * Taken once when the task is constructed, not when it runs.
     */
    private AppState session = AppState.getInstance();
    /**
     * Kept for CountryLocalizer and NameTranslator during parsing.
     */
    private Context context;


    public TvScheduleTask(TvScheduleCallback listener, int day, Context context) {
        this.listener = listener;
        this.day = day;
        this.context = context;
    }

    @Override
    protected TvSchedule doInBackground(Void ... params) {
        // Stays null if the body is empty or any exception is thrown, and onPostExecute turns that
        // into onError.
        TvSchedule result = null;

        try {
            // Same rule as elsewhere: 0 when UTC is forced, otherwise the device offset in
            // seconds, passed here as an int.
            int zone = session.forceUtc ? 0 : DateHelper.getUtcOffsetSeconds();
            String json = ApiClient.getTvSchedule(session, zone);
            // An empty body skips parsing instead of letting JSONObject throw; both cases end in
            // onError.
            if (!json.isEmpty()) {
                JSONObject root = new JSONObject(json).getJSONObject("response");
                JSONObject items = root.getJSONObject("items");
                result = parseDay(items, day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(TvSchedule result) {
        if (listener != null && result != null) {
            listener.onScheduleLoaded(result, day);
        } else if (listener != null) {
            listener.onError(day);
        }
    }

    /**
     * Builds a schedule holding at most one day, the element at index in the days array. If days
     * is absent or null, nothing is added to the schedule's days, but the schedule is still
     * returned, so the caller gets onScheduleLoaded. An index outside the array makes
     * getJSONObject throw, and that is caught in doInBackground.
     */
    private TvSchedule parseDay(JSONObject json, int index) throws JSONException {
        JSONObject tvSchedule = json.getJSONObject("TvSchedule");
        TvSchedule tv = new TvSchedule();
        if (tvSchedule.has("days") && !tvSchedule.isNull("days")) {
            JSONArray daysArray = tvSchedule.getJSONArray("days");
            TvSchedule.TvDay tvDay = new TvSchedule.TvDay();
            tvDay.leagues = parseLeagues(daysArray.getJSONObject(index));
            tv.days.add(tvDay);
        }
        return tv;
    }

    /**
     * Returns one TvLeague for each leagues entry that has a non-null events array. Entries
     * without events are skipped, and a missing leagues key gives an empty list.
     */
    private List<TvSchedule.TvLeague> parseLeagues(JSONObject json) throws JSONException {
        List<TvSchedule.TvLeague> leagues = new ArrayList<>();

        if (json.has("leagues") && !json.isNull("leagues")) {
            JSONArray leaguesArray = json.getJSONArray("leagues");
            for (int i = 0; i < leaguesArray.length(); i++) {
                JSONObject league = leaguesArray.getJSONObject(i);
                if (league.has("events") && !league.isNull("events")) {
                    JSONArray events = leaguesArray.getJSONObject(i).getJSONArray("events");
                    TvSchedule.TvLeague l = new TvSchedule.TvLeague();
                    // Every event is visited, but work happens only at j == 0, so an empty events
                    // array adds no league for that entry.
                    for (int j = 0; j < events.length(); j++) {
                        JSONObject leagueObj;
                        // the league data is read from the first event only
                        if (j == 0) {
                            leagueObj = events.getJSONObject(j).getJSONObject("tvEvent").getJSONObject("league");
                            l.league = new League();
                            // id is read with getString and is required. The other league fields
                            // fall back to an empty string, 0 or false when missing.
                            l.league.id = leagueObj.getString("id");
                            l.league.name = ModelParser.optStringOrEmpty(leagueObj, "name");
                            l.league.country = ModelParser.optStringOrEmpty(leagueObj, "country");
                            l.league.localizedCountry = CountryLocalizer.localizeCountry(l.league.country, context);
                            l.league.playoffId = leagueObj.optInt("playoffId");
                            l.league.noLive = leagueObj.optBoolean("noLive");

                            // All events of the league, including the first, are parsed in this
                            // single call.
                            l.events = parseEvents(events);
                            leagues.add(l);
                        }
                    }
                }
            }
        }

        return leagues;
    }

    /**
     * Maps each array element to a TvEvent, reading match data from tvEvent.event and the channel
     * logo from tvChannel, in array order.
     */
    private List<TvSchedule.TvEvent> parseEvents(JSONArray json) throws JSONException {
        List<TvSchedule.TvEvent> events = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            TvSchedule.TvEvent tvEvent = new TvSchedule.TvEvent();
            JSONObject obj = json.getJSONObject(i);
            if (obj != null) {
                JSONObject event = obj.getJSONObject("tvEvent").getJSONObject("event");
                tvEvent.event = new Event();
                tvEvent.event.id = event.getString("id");
                tvEvent.event.round = ModelParser.optStringOrEmpty(event, "round");
                tvEvent.event.statusId = event.optInt("statusId");
                tvEvent.event.minute = ModelParser.optStringOrEmpty(event, "minute");
                // Both id and utcStartTime are required. If either is missing, the exception fails
                // the whole day, not just this event.
                tvEvent.event.utcStartTime = event.getLong("utcStartTime");
                tvEvent.event.matchInfo = ModelParser.optStringOrEmpty(event, "matchInfo");
                tvEvent.event.hasOdds = event.optBoolean("hasOdds");
                tvEvent.event.hasPlayerStats = event.optBoolean("hasPlayerStats");
                tvEvent.event.hasTeamStats = event.optBoolean("hasTeamStats");
                tvEvent.event.hasLineups = event.optBoolean("hasLineups");
                // The JSON key is hasVideos, while the model field is hasVideo.
                tvEvent.event.hasVideo = event.optBoolean("hasVideos");
                JSONArray participants = obj.getJSONObject("tvEvent").getJSONObject("event").getJSONArray("participants");
                // The first participant fills the team one fields, and every later one overwrites
                // the team two fields. With two participants, each side is set once; with a single
                // participant, the team two fields are left untouched.
                for (int j = 0; j < participants.length(); j++) {
                    JSONObject part = participants.getJSONObject(j);
                    if (j == 0) {
                        tvEvent.event.teamOneId = ModelParser.optStringOrEmpty(part, "id");
                        // Only names go through NameTranslator; ids, goal strings and counts are
                        // stored as received.
                        tvEvent.event.teamOneName = NameTranslator.translate(ModelParser.optStringOrEmpty(part, "name"), context);
                        tvEvent.event.teamOneGoalString = ModelParser.optStringOrEmpty(part, "goalString");
                        tvEvent.event.teamOneGoals = part.optInt("goals");
                        tvEvent.event.teamOneRedCards = part.optInt("redCards");
                        tvEvent.event.teamOnePenalty = ModelParser.optStringOrEmpty(part, "penaltyString");
                        tvEvent.event.teamOneFavoritable = part.optBoolean("favoritable");
                    } else {
                        tvEvent.event.teamTwoId = ModelParser.optStringOrEmpty(part, "id");
                        tvEvent.event.teamTwoName = NameTranslator.translate(ModelParser.optStringOrEmpty(part, "name"), context);
                        tvEvent.event.teamTwoGoalString = ModelParser.optStringOrEmpty(part, "goalString");
                        tvEvent.event.teamTwoGoals = part.optInt("goals");
                        tvEvent.event.teamTwoRedCards = part.optInt("redCards");
                        tvEvent.event.teamTwoPenalty = ModelParser.optStringOrEmpty(part, "penaltyString");
                        tvEvent.event.teamTwoFavoritable = part.optBoolean("favoritable");
                    }
                }

                JSONObject channel = obj.getJSONObject("tvChannel");
                // logo is required, so a tvChannel without it throws and drops the whole day.
                tvEvent.event.channelLogo = channel.getString("logo");

                events.add(tvEvent);
            }
        }
        return events;
    }

    /**
     * Both methods receive the day index the task was created with.
     */
    public interface TvScheduleCallback {
        void onScheduleLoaded(TvSchedule schedule, int day);
        void onError(int day);
    }
}
