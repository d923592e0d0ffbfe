/*
 * Loads the app settings in the background and returns them to a listener as a CompetitionInfo.
 * The response must be a JSON object with an object under "data"; that object is serialized back
 * to text and mapped by Gson, stored in a field, and passed to onLoaded from onPostExecute. A
 * failed request, a missing "data" key or a mapping error all end in onError(null).
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.CompetitionInfo;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class SingleObjectTask extends AsyncTask<Void, Void, SingleObjectTask.SingleObjectResult>
{
	private CompetitionInfo data;

	private SingleObjectListener listener = null;
	private String response = "";
	private Gson gson = new Gson();

	public SingleObjectTask(Context context, SingleObjectListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected SingleObjectTask.SingleObjectResult doInBackground(Void... params)
	{
		SingleObjectTask.SingleObjectResult result = new SingleObjectTask.SingleObjectResult();
		try
		{
			// Load and parse response
			response = ApiClient.getAppSettings(AppState.getInstance());
			JSONObject data = new JSONObject(response);

			// Parse appropriate response data
			this.data = gson.fromJson(data.getJSONObject("data").toString(), CompetitionInfo.class);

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
	protected void onPostExecute(SingleObjectResult result)
	{
		if(listener != null)
		{
			if(result.success)
			{
				if(listener != null) this.listener.onLoaded(this.data);
			}
			else
			{
				if(listener != null) this.listener.onError(null);
			}
		}
	}

	/**
	 * Called on the main thread from onPostExecute; this task always passes null as errMsg.
	 */
	public interface SingleObjectListener
	{
		void onLoaded(CompetitionInfo data);
		void onError(String errMsg);
	}

	static class SingleObjectResult
	{
		boolean success = false;
	}
}
