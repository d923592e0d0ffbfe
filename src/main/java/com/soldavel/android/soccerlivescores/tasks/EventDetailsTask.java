/*
 * Loads playoff data for one league and event, plus the event and its league when the backend
 * includes them, and reports through a Handler rather than onPostExecute. On success it sends
 * message what 0 whose obj is an Object array in the fixed order playoff, event, league. Any
 * exception sends an empty message with what 1. Because both messages are sent from
 * doInBackground, they are delivered on the thread of the Handler's looper.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.ModelParser;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.playoff.Playoffs;

import org.json.JSONObject;

public class EventDetailsTask extends AsyncTask<Void, Void, Void>
{
	private Context context;
	private AppState client;
	private Handler handler;
	private String eventId;
	private String leagueId;

	public EventDetailsTask(Context context, AppState client, String leagueId, String eventId, Handler handler)
	{
		this.context = context;
		this.client = client;
		this.handler = handler;
		this.leagueId = leagueId;
		this.eventId = eventId;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		try
		{
			// Load and parse response
			String response = ApiClient.getPlayoff(client, leagueId, eventId);
			// The response must nest "response" then "items"; getJSONObject throws if either is
			// missing, which sends message 1.
			JSONObject data = new JSONObject(response).getJSONObject("response").getJSONObject("items");

			// "playoff" is required, unlike "Event", so its absence takes the error path.
			Playoffs playoff = ModelParser.parsePlayoffs(context, data.getJSONObject("playoff"));

			League league = null;
			Event event = null;

			// Without an "Event" object, event and league stay null, so receivers of message 0
			// must handle null entries in the array.
			if(data.has("Event"))
			{
				// data is reassigned here, so the lookups below read keys inside "Event", not
				// "items".
				data = data.getJSONObject("Event");

				if(data.has("league"))
					league = ModelParser.parseLeagueJson(context, data.getJSONObject("league"));

				// The league is parsed first because parseMatchJson receives it; it is null when
				// "league" is absent.
				if(data.has("event"))
					event = ModelParser.parseMatchJson(context, data.getJSONObject("event"), league);
			}

			if(handler != null)
			{
				Object[] eventData = {playoff, event, league};
				Message message = new Message();
				message.what = 0;
				message.obj = eventData;

				handler.sendMessage(message);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();

			if(handler != null) handler.sendEmptyMessage(1);
		}

		return null;
	}
}
