/*
 * Loads recent news articles for a sport and a day offset, together with a languages table, and
 * delivers both to a listener. Both the "last" array and the "languages" object are required: the
 * articles are parsed first and the Languages constructor runs second. An exception from either
 * skips the success flag, so the listener gets onError(null) instead of a partial result. On
 * success onLoaded receives the articles and languages read back from the task's fields.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.Languages;
import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class LastEventsTask extends AsyncTask<Void, Void, LastEventsTask.LastEventsResult>
{
	private Languages languages;
	private NewsArticle[] lastEvents;

	private LastEventsListener listener = null;
	private String response = "";
	private Gson gson = new Gson();

	/**
	 * Passed unchanged, with dayOffset, to getLatestNews.
	 */
	private int sportId;
	private int dayOffset;

	public LastEventsTask(Context context, LastEventsListener listener, int sportId, int dayOffset)
	{
		this.listener = listener;
		this.sportId = sportId;
		this.dayOffset = dayOffset;
	}

	@Override
	protected LastEventsTask.LastEventsResult doInBackground(Void... params)
	{
		LastEventsTask.LastEventsResult result = new LastEventsTask.LastEventsResult();
		try
		{
			// Load and parse response
			response = ApiClient.getLatestNews(AppState.getInstance(), sportId, dayOffset);
			JSONObject data = new JSONObject(response);

			// Parse appropriate response data
			this.lastEvents = gson.fromJson(data.getJSONArray("last").toString(), NewsArticle[].class);
			// If this throws, lastEvents is already set but is never delivered, because success
			// stays false.
			this.languages = new Languages(data.getJSONObject("languages"));

			// Set result success
			result.success = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			result.success = false;
		}

		return result;
	}

	@Override
	protected void onPostExecute(LastEventsResult result)
	{
		if(listener != null)
		{
			if(result.success)
			{
				if(listener != null) this.listener.onLoaded(this.lastEvents, this.languages);
			}
			else
			{
				if(listener != null) this.listener.onError(null);
			}
		}
	}

	public interface LastEventsListener
	{
		void onLoaded(NewsArticle[] lastEvents, Languages languages);
		void onError(String errMsg);
	}

	static class LastEventsResult
	{
		boolean success = false;
	}
}
