package com.soldavel.android.soccerlivescores.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldavel.android.soccerlivescores.util.StartupHelper;

import lib.sports.live.scores.core.AppState;

/**
 * Runs the one-time startup when the process was started only to deliver this broadcast, then
 * registers for pushes again: an updated app needs a new push registration.
 */
public class UpdateReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    AppState appState = AppState.getInstance();
    if (!appState.initialized) {
      StartupHelper.initialize(context, appState);
    }
    PushReceiver.register(context, null);
  }

}
