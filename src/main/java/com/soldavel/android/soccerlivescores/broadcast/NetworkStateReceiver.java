/*
 * Turns each connectivity broadcast into onConnected or onDisconnected calls on every registered
 * listener, reading the current state from NetworkUtils.
 */
package com.soldavel.android.soccerlivescores.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldavel.android.soccerlivescores.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {

  protected List<Listener> listeners;
  /**
   * Boxed so that null means no broadcast has arrived yet; notifyListener does nothing until a
   * state is known.
   */
  protected Boolean connected;

  public NetworkStateReceiver() {
    listeners = new ArrayList<>();
    connected = null;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A broadcast without extras is ignored, leaving the state unchanged and the listeners
    // uncalled.
    if (intent == null || intent.getExtras() == null) {
      return;
    }

    connected = NetworkUtils.isConnected(context);

    notifyListeners();
  }

  private void notifyListeners() {
    for (Listener listener : listeners) {
      notifyListener(listener);
    }
  }

  private void notifyListener(Listener listener) {
    // Null entries in the listener list are skipped.
    if (connected == null || listener == null) {
      return;
    }

    if (connected) {
      listener.onConnected();
    } else {
      listener.onDisconnected();
    }
  }

  public void addListener(Listener listener) {
    // There is no duplicate check, so a listener added twice is notified twice.
    listeners.add(listener);
  }

  public interface Listener {
    void onConnected();

    void onDisconnected();
  }
}
