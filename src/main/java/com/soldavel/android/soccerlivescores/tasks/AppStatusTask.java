/*
 * Fetches the user's settings on a background thread and passes three of their fields to a
 * listener on the main thread. doInBackground calls ApiClient.getUserSettings, parses the text as
 * a JSON object and stores status, sports_type and news_push in instance fields. onPostExecute
 * reads those fields back and calls onLoaded, or calls onError with a null message if the fetch or
 * any parse step threw. The result object carries only the success flag, so the data moves between
 * the two phases through the task's own fields.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class AppStatusTask extends AsyncTask<Void, Void, AppStatusTask.AppStatusResult>
{
	/**
	 * Set by doInBackground and read in onPostExecute; the value only means something when the
	 * result reports success.
	 */
	private String status;
	private int sportsType;
	private int newsPush;

	private Context context;
	private AppStatusListener listener = null;
	private String response = "";

	public AppStatusTask(Context context, AppStatusListener listener)
	{
		new Gson();
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected AppStatusTask.AppStatusResult doInBackground(Void... params)
	{
		AppStatusTask.AppStatusResult result = new AppStatusTask.AppStatusResult();
		try
		{
			// Load and parse response
			response = ApiClient.getUserSettings(AppState.getInstance());
			JSONObject data = new JSONObject(response);

			// Parse user data fields
			this.status = data.getString("status");
			// getInt throws when the key is missing or not numeric, which takes the catch path and
			// reports an error.
			this.sportsType = data.getInt("sports_type");
			this.newsPush = data.getInt("news_push");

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
	protected void onPostExecute(AppStatusResult result)
	{
		if(listener != null)
		{
			if(result.success)
			{
				if(listener != null) this.listener.onLoaded(this.status, this.sportsType, this.newsPush, this.context);
			}
			else
			{
				if(listener != null) listener.onError(null);
			}
		}
	}

	/**
	 * Called on the main thread from onPostExecute; this task always passes null as errMsg.
	 */
	public interface AppStatusListener
	{
		void onLoaded(String status, int sportsType, int newsPush, Context context);
		void onError(String errMsg);
	}

	static class AppStatusResult
	{
		boolean success = false;
	}
}
