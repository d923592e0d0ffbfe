/*
 * Fetches the quiz ranking and returns it as an array of QuizProfile to a listener. The response
 * must be a JSON object with an array under "data"; Gson maps that array, the result is stored in
 * a field, and onPostExecute passes it to onLoaded. Any exception during the request or the
 * mapping ends in onError(null), and nothing from a partial parse is delivered.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.QuizProfile;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class RankingListTask extends AsyncTask<Void, Void, RankingListTask.RankingListResult>
{
	private QuizProfile[] items;

	private RankingListListener listener = null;
	private String response = "";
	private Gson gson = new Gson();

	public RankingListTask(Context context, RankingListListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected RankingListTask.RankingListResult doInBackground(Void... params)
	{
		RankingListTask.RankingListResult result = new RankingListTask.RankingListResult();
		try
		{
			// Load and parse response
			response = ApiClient.getQuizRanking(AppState.getInstance());
			JSONObject data = new JSONObject(response);

			// Parse appropriate response data
			this.items = gson.fromJson(data.getJSONArray("data").toString(), QuizProfile[].class);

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
	protected void onPostExecute(RankingListResult result)
	{
		if(listener != null)
		{
			if(result.success)
			{
				if(listener != null) this.listener.onLoaded(this.items);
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
	public interface RankingListListener
	{
		void onLoaded(QuizProfile[] items);
		void onError(String errMsg);
	}

	static class RankingListResult
	{
		boolean success = false;
	}
}
