/*
 * Loads one page of predictions for a filter and date range and parses the nested days, leagues
 * and prediction entries into a PredictionPage. doInBackground needs a Context as its first
 * execute argument, which the parsers use to localize country and team names. parsePredictions
 * calls parseLeagues for each day, and parseLeagues calls parseMatches for each league.
 * parseMatches increments the count field for every entry, and onPostExecute passes that count to
 * the callback as unreadCount. Any exception makes the task report onError.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.CountryLocalizer;
import com.soldavel.android.soccerlivescores.network.DateHelper;
import com.soldavel.android.soccerlivescores.network.ModelParser;
import com.soldavel.android.soccerlivescores.network.NameTranslator;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.PredictionPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PredictionsTask extends AsyncTask<Context, Void, PredictionPage> {

    public interface Callback {
        void onLoaded(PredictionPage model, int unreadCount);
        void onError();
    }

    /**
     * Static and shared by every task. It formats eventsDay, a long passed to DateFormat.format,
     * as milliseconds since the epoch in the default time zone, with a full month name in the
     * default locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

    private final String dateRange;
    private final String filter;
    /**
     * Incremented once per prediction entry during parsing, restricted entries included. It is
     * meant to be read only after doInBackground finishes.
     */
    private int count = 0;
    private final int page;
    private final Callback callback;
    private AppState api = AppState.getInstance();

    public PredictionsTask(final String filter, final String dateRange, int page, Callback callback) {
        this.filter = filter;
        this.dateRange = dateRange;
        this.page = page;
        this.callback = callback;
    }

    /**
     * Expects a Predictions object. A missing one throws and fails the task. pageCount and
     * pendingCount default to 0 through optInt. An absent or null days array adds no days.
     */
    private PredictionPage parsePredictions(final Context context, final JSONObject data) throws JSONException {
        JSONObject response = data.getJSONObject("Predictions");
        PredictionPage model = new PredictionPage();
        model.pageCount = response.optInt("pageCount");
        model.pendingCount = response.optInt("pendingCount");

        if (response.has("days") && !response.isNull("days")) {
            JSONArray days = response.getJSONArray("days");

            for (int i = 0; i < days.length(); i++) {
                JSONObject day = days.getJSONObject(i);

                PredictionPage.PredictionDay dayModel = new PredictionPage.PredictionDay();
                // A missing eventsDay gives 0, which formats as the epoch date.
                dayModel.date = dateFormat.format(day.optLong("eventsDay"));
                dayModel.groups = parseLeagues(context, day);
                model.days.add(dayModel);
            }
        }

        return model;
    }

    /**
     * Builds one PredictionGroup per element of the day's leagues array. An absent or null array
     * gives an empty list.
     */
    private List<PredictionPage.PredictionGroup> parseLeagues(final Context context, final JSONObject day) throws JSONException {
        List<PredictionPage.PredictionGroup> leagues = new ArrayList<>();

        if (day.has("leagues") && !day.isNull("leagues")) {
            JSONArray jsonArray = day.getJSONArray("leagues");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                PredictionPage.PredictionGroup model = new PredictionPage.PredictionGroup();
                model.league = new League();
                model.league.id = ModelParser.optStringOrEmpty(json, "leagueId");
                model.league.name = ModelParser.optStringOrEmpty(json, "leagueName");
                model.league.country = ModelParser.optStringOrEmpty(json, "leagueCountry");
                model.league.playoffId = json.optInt("playoffId");
                model.league.localizedCountry = CountryLocalizer.localizeCountry(model.league.country, context);

                if (json.has("wiki") && !json.isNull("wiki")) {
                    JSONObject wikiJson = json.getJSONObject("wiki");
                    model.league.wikiEntry = ModelParser.optStringOrEmpty(wikiJson, "entry");
                    model.league.wikiLanguage = ModelParser.optStringOrEmpty(wikiJson, "language");
                    // hasWiki is true only for a non-empty entry. When there is no wiki object,
                    // the wiki fields are not assigned here at all.
                    model.league.hasWiki = !model.league.wikiEntry.isEmpty();
                }

                model.predictions = parseMatches(context, json);
                leagues.add(model);
            }
        }

        return leagues;
    }

    private List<PredictionPage.PredictionEntry> parseMatches(final Context context, final JSONObject json) throws JSONException {
        List<PredictionPage.PredictionEntry> matches = new ArrayList<>();

        if (json.has("predictions") && !json.isNull("predictions")) {
            JSONArray jsonArray = json.getJSONArray("predictions");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject match = jsonArray.getJSONObject(i);
                PredictionPage.PredictionEntry match_model = new PredictionPage.PredictionEntry();

                // A restricted entry gets only its viewRestriction value. Every other field keeps
                // the PredictionEntry defaults. An unrestricted entry gets viewRestriction 0 and
                // all of its details.
                if (match.has("viewRestriction") && !match.isNull("viewRestriction")) {
                    match_model.viewRestriction = match.optInt("viewRestriction");
                } else {
                    match_model.viewRestriction = 0;
                    match_model.result = ModelParser.optStringOrEmpty(match, "result");
                    match_model.predict = ModelParser.optStringOrEmpty(match, "predict");
                    match_model.evaluated = match.optBoolean("evaluated");
                    // getString throws if eventId is missing, so one incomplete entry fails the
                    // whole page.
                    match_model.eventId = match.getString("eventId");
                    match_model.startTime = match.optLong("startTime");
                    match_model.teamOne = NameTranslator.translate(ModelParser.optStringOrEmpty(match, "teamOne"), context);
                    match_model.teamOneId = ModelParser.optStringOrEmpty(match, "teamOneId");
                    match_model.teamTwo = NameTranslator.translate(ModelParser.optStringOrEmpty(match, "teamTwo"), context);
                    match_model.teamTwoId = ModelParser.optStringOrEmpty(match, "teamTwoId");
                    match_model.goals = ModelParser.optStringOrEmpty(match, "goals");
                    match_model.message = ModelParser.optStringOrEmpty(match, "message");
                    match_model.statusId = match.optInt("statusId");
                    match_model.points = ModelParser.optStringOrEmpty(match, "points");
                }

                count++;
                matches.add(match_model);
            }
        }

        return matches;
    }

    @Override
    protected PredictionPage doInBackground(Context... contexts) {
        PredictionPage model;

        try {
            // The offset sent to the server is 0 when forceUtc is set, otherwise the value from
            // DateHelper.getUtcOffsetSeconds.
            int timezone = api.forceUtc ? 0 : DateHelper.getUtcOffsetSeconds();
            String json = ApiClient.getPredictions(api, filter, dateRange, timezone, page);

            // The payload sits under response.items. A missing level throws and ends in onError.
            JSONObject data = new JSONObject(json).getJSONObject("response").getJSONObject("items");
            // contexts[0] requires execute to be called with a Context. With no argument, the
            // index error is caught and the task reports onError.
            model = parsePredictions(contexts[0], data);
            // The page number is copied from the request, not read from the response.
            model.page = page;
        } catch (Exception e) {
            model = null;
            e.printStackTrace();
        }

        return model;
    }

    @Override
    protected void onPostExecute(PredictionPage result) {
        // callback is called without a null check, so it must be non-null.
        if (result == null) {
            callback.onError();
        } else {
            callback.onLoaded(result, count);
        }
    }

}
