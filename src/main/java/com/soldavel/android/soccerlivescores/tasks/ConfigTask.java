/*
 * Runs a player search for the query given at construction and delivers the parsed result to a
 * listener. doInBackground hands the raw response from ApiClient.searchPlayers to a
 * MatchLineParser, which is kept in a field for onPostExecute. The success flag is set only after
 * that constructor returns, so on any exception it keeps its default false and the listener's
 * onError2 is called with a null message.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.MatchLineParser;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

public class ConfigTask extends AsyncTask<Void, Void, ConfigTask.ConfigResult>
{
	private MatchLineParser config;

	private ConfigListener listener = null;
	private String response = "";

	/**
	 * Passed unchanged to the search call; no check for empty text is made here.
	 */
	private String query = "";

	public ConfigTask(Context context, ConfigListener listener, String query)
	{
		new Gson();
		this.listener = listener;
		this.query = query;
	}

	@Override
	protected ConfigTask.ConfigResult doInBackground(Void... params)
	{
		ConfigTask.ConfigResult result = new ConfigTask.ConfigResult();
		try
		{
			// Load and parse response
			response = ApiClient.searchPlayers(AppState.getInstance(), query);
			config = new MatchLineParser(response);

			// Set result success
			result.success = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(ConfigResult result)
	{
		if(listener != null)
		{
			if(result.success)
			{
				if(listener != null) this.listener.onLoaded(this.config);
			}
			else
			{
				if(listener != null) listener.onError2(null);
			}
		}
	}

	public interface ConfigListener
	{
		void onLoaded(MatchLineParser config);
		void onError2(String errMsg);
	}

	static class ConfigResult
	{
		boolean success = false;
	}
}
