/*
 * Sends a watchlist settings update for one event and reports the outcome to a ResultCallback.
 * doInBackground returns true when ApiClient.updateWatchlistSettings returns without throwing and
 * false when it throws. onPostExecute maps that value to onSuccess or onError, and does nothing
 * when no callback was given.
 */
package com.soldavel.android.soccerlivescores.tasks;

import android.os.AsyncTask;

import com.soldavel.android.soccerlivescores.helpers.ResultCallback;
import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

public class EventStatusTask extends AsyncTask<Void, Void, Boolean>
{
	private final long eventId;
	private final int mode;
	private final boolean enabled;

	private ResultCallback callback;

	public EventStatusTask(long eventId, int mode, boolean enabled, ResultCallback callback) {
		this.eventId = eventId;
		this.mode = mode;
		this.enabled = enabled;
		this.callback = callback;
	}

	/**
	 * Shorthand that sends mode 0 and enabled false for the event.
	 */
	public EventStatusTask(long eventId, ResultCallback callback) {
		this.eventId = eventId;
		this.mode = 0;
		this.enabled = false;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			ApiClient.updateWatchlistSettings(AppState.getInstance(), eventId, mode, enabled);

			return Boolean.valueOf(true);
		} catch (Exception e) {
			e.printStackTrace();

			return Boolean.valueOf(false);
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (callback != null) {
			if (success.booleanValue()) {
				callback.onSuccess();
			} else {
				callback.onError();
			}
		}
	}
}
