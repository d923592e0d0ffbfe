/*
 * Starts a quiz on the backend in the background and returns its data to a listener. The response
 * must be a JSON object with an object under "data"; that inner object is serialized back to text
 * and mapped by Gson onto QuizList, stored in a field, and passed to onLoaded from onPostExecute.
 * A failed request, a missing "data" key or a Gson mapping error all end in onError(null).
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.QuizList;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class DataObjectTask extends AsyncTask<Void, Void, DataObjectTask.DataObjectResult>
{
	private QuizList data;

	private DataObjectListener listener = null;
	private String response = "";
	private Gson gson = new Gson();

	public DataObjectTask(Context context, DataObjectListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected DataObjectTask.DataObjectResult doInBackground(Void... params)
	{
		DataObjectTask.DataObjectResult result = new DataObjectTask.DataObjectResult();
		try
		{
			// Load and parse response
			response = ApiClient.startQuiz(AppState.getInstance());
			JSONObject data = new JSONObject(response);

			// Parse appropriate response data
			this.data = gson.fromJson(data.getJSONObject("data").toString(), QuizList.class);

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
	protected void onPostExecute(DataObjectResult result)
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

	public interface DataObjectListener
	{
		void onLoaded(QuizList data);
		void onError(String errMsg);
	}

	static class DataObjectResult
	{
		boolean success = false;
	}
}
