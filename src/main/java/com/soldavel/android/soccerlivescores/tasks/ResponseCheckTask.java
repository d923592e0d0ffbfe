/*
 * Saves user data built from the query string and reports through a Handler whether the server
 * accepted it. Message 0 is sent only when response.items.status.message equals "ok" ignoring
 * case, for example "OK". Any other text, a missing key or a failed request sends message 1. Both
 * messages are sent from doInBackground.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.os.AsyncTask;
import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;

public class ResponseCheckTask extends AsyncTask<Void, Void, Void>
{
	private String query;
	private AppState client;
	private Handler handler;

	public ResponseCheckTask(AppState client, Handler handler, String query)
	{
		this.client = client;
		this.handler = handler;
		this.query = query;
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		try
		{
			String response = ApiClient.saveUserData(client, query);
			JSONObject data = new JSONObject(response);

			// Each of these lookups throws if its key is missing, which sends message 1.
			JSONObject trackingData = data.getJSONObject("response").getJSONObject("items").getJSONObject("status");
			String status = trackingData.getString("message");

			if(handler != null)
			{
				if(status.toLowerCase().equals("ok"))
					handler.sendEmptyMessage(0);
				else
					handler.sendEmptyMessage(1);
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
