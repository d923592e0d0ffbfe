/*
 * Fetches the content of one news item by id and returns it as an array of NewsArticle to a
 * listener. The response must be a JSON object holding an array under "new_feed_content", which
 * Gson maps element by element. The array is kept in a field and passed to onLoaded. A failed
 * request, a missing key or a mapping error calls onError(null) instead.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.models.NewsArticle;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.google.gson.Gson;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class NewsFeedTask extends AsyncTask<Void, Void, NewsFeedTask.NewsFeedResult>
{
	private NewsArticle[] newsItems;

	private NewsFeedListener listener = null;
	private String response = "";
	private Gson gson = new Gson();

	/**
	 * Passed unchanged to getNewsDetail; it is not checked for null or empty here.
	 */
	private String newsId;

	public NewsFeedTask(Context context, NewsFeedListener listener, String newsId)
	{
		this.listener = listener;
		this.newsId = newsId;
	}

	@Override
	protected NewsFeedTask.NewsFeedResult doInBackground(Void... params)
	{
		NewsFeedTask.NewsFeedResult result = new NewsFeedTask.NewsFeedResult();
		try
		{
			// Load and parse response
			response = ApiClient.getNewsDetail(AppState.getInstance(), newsId);
			JSONObject data = new JSONObject(response);

			// Parse appropriate response data
			this.newsItems = gson.fromJson(data.getJSONArray("new_feed_content").toString(), NewsArticle[].class);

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
	protected void onPostExecute(NewsFeedResult result)
	{
		if(listener != null)
		{
			if(result.success)
			{
				if(listener != null) this.listener.onLoaded(this.newsItems);
			}
			else
			{
				if(listener != null) listener.onError(null);
			}
		}
	}

	public interface NewsFeedListener
	{
		void onLoaded(NewsArticle[] newsItems);
		void onError(String errMsg);
	}

	static class NewsFeedResult
	{
		boolean success = false;
	}
}
