/*
 * Sends the team and owner ids through ApiClient.submitTvSchedule on a background thread. It posts
 * an empty what 0 when the call returns and an empty what 1 when it throws; no result is passed
 * on.
 */
package com.soldavel.android.soccerlivescores.workers;

import android.os.Handler;

import com.soldavel.android.soccerlivescores.network.ApiClient;

import lib.sports.live.scores.core.AppState;

public class SimpleRequestThread extends Thread {
	private Handler handler = null;
	private String teamId;
	private String ownerId;

	public SimpleRequestThread(Handler h, String tId, String oId) {
		handler = h;
		ownerId = oId;
		teamId = tId;
	}

	@Override
	public void run() {
		try {
			AppState g = AppState.getInstance();
			ApiClient.submitTvSchedule(g, teamId, ownerId);
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}

		}
	}

}
