/*
 * Fetches the quiz levels and returns them as an array to a listener. The response must be a JSON
 * object with an array under "data"; Gson maps that array onto QuizLevel[], which is stored in a
 * field and passed to onLoaded from onPostExecute. Any exception during the request or the mapping
 * ends in onError(null), and the items field is then not passed on.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.QuizLevel;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class ItemListTask extends AsyncTask<Void, Void, ItemListTask.ItemListResult>
{
	private QuizLevel[] items;

	private ItemListListener listener = null;
	private String response = "";
	private Gson gson = new Gson();

	public ItemListTask(Context context, ItemListListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected ItemListTask.ItemListResult doInBackground(Void... params)
	{
		ItemListTask.ItemListResult result = new ItemListTask.ItemListResult();
		try
		{
			// Load and parse response
			response = ApiClient.getQuizLevels(AppState.getInstance());
			JSONObject data = new JSONObject(response);

			// Parse appropriate response data
			this.items = gson.fromJson(data.getJSONArray("data").toString(), QuizLevel[].class);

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
	protected void onPostExecute(ItemListTask.ItemListResult result)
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

	public interface ItemListListener
	{
		void onLoaded(QuizLevel[] items);
		void onError(String errMsg);
	}

	static class ItemListResult
	{
		boolean success = false;
	}
}
