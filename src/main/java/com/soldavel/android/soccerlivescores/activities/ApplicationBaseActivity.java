/*
 * Base activity that, on each resume, starts the pending startup loads, watches connectivity and
 * shows a blocking maintenance dialog when the config asks for one. On pause it undoes those
 * registrations. Two static RequestState objects are shared by every instance, so a load is never
 * started twice while in flight and is not repeated after it succeeds. refreshState guards the
 * DataLoaderThread, whose result comes back through ActivityHandler. loadState guards the
 * ResourceLoader, which runs when the network receiver reports a connection.
 */
package com.soldavel.android.soccerlivescores.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.taltator.addapptr.AATKit;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.broadcast.NetworkStateReceiver;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.loader.DataLoaderThread;
import com.soldavel.android.soccerlivescores.manager.AppManager;
import com.soldavel.android.soccerlivescores.net.api.resource.loader.ResourceLoader;
import com.soldavel.android.soccerlivescores.provider.ComponentProvider;
import com.soldavel.android.soccerlivescores.tasks.ConfigSyncTask;
import com.soldavel.android.soccerlivescores.tasks.PreloadTask;
import com.soldavel.android.soccerlivescores.tasks.RefreshTask;
import com.soldavel.android.soccerlivescores.util.StartupHelper;
import com.soldavel.android.soccerlivescores.util.SyncHelper;

import lib.sports.live.scores.core.AppState;
import shared.core.data.model.state.callback.listener.CompletionCallback;

import java.lang.ref.WeakReference;

public class ApplicationBaseActivity extends AppCompatActivity implements NetworkStateReceiver.Listener {

  /**
   * Static, so shared by every instance for the process lifetime. It is set to loading when
   * onConnected starts the ResourceLoader and to loaded on success; an error clears only loading,
   * so the next connection tries again.
   */
  private static RequestState loadState = new RequestState();
  /**
   * Guards the DataLoaderThread started in loadStartupData. ActivityHandler sets loaded when what
   * is 0 and clears loading for every message, so a failed load is retried on the next resume.
   */
  private static RequestState refreshState = new RequestState();
  /**
   * Non-null only while the maintenance dialog is showing; updateMaintenanceDialog uses it to
   * avoid a second dialog and to dismiss the first once maintenance ends.
   */
  private Dialog maintenanceDialog = null;
  /**
   * True between onResume and onPause; ActivityHandler reads it so that the load error appears
   * only on a visible activity.
   */
  protected boolean resumed;
  /**
   * A new receiver is created on each resume and unregistered on pause.
   */
  private NetworkStateReceiver networkReceiver;

  /**
   * Created together with the activity, so it uses that thread's Looper; DataLoaderThread results
   * are handled there rather than on the loader thread.
   */
  private ActivityHandler handler = new ActivityHandler(this);
  /**
   * Registered with LocalBroadcastManager only while resumed; each maintenance broadcast rechecks
   * the config and shows or dismisses the dialog.
   */
  private BroadcastReceiver maintenanceReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      switch (action) {
        case "BROADCAST_ACTION_MAINTENANCE":
          updateMaintenanceDialog();
          break;
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme is applied before super.onCreate so the window is built with it. Any exception
    // from theming or startup is swallowed here.
    try {
      AppPreferences.applyTheme(this);
      super.onCreate(savedInstanceState);
      AppManager.getInstance().init(getApplicationContext());
      AppState appState = AppState.getInstance();
      // One-time startup and ad kit init run only while AppState reports it is not initialized.
      if (!appState.initialized) {
        StartupHelper.initialize(this, appState);
        // The ad kit starts with the app when the user sees ads (no "remove ads"); it asks for consent once.
        if (appState.shouldShowAds()) {
          AATKit.init(this);
        }
      }
    } catch (Exception ignored) {
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    resumed = false;
    // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
    // the call is wrapped in a try block.
    try {
      if (networkReceiver != null) {
        unregisterReceiver(networkReceiver);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    AppManager.getInstance().onAppPaused();

    ComponentProvider.getInstance(getApplicationContext()).getController().pause();

    // Paired with the registration in onResume, so broadcasts sent while paused are missed.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(maintenanceReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    AppManager.getInstance().onAppResumed();

    ComponentProvider.getInstance(getApplicationContext()).getController().resume();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("BROADCAST_ACTION_MAINTENANCE");
    LocalBroadcastManager.getInstance(this).registerReceiver(maintenanceReceiver, intentFilter);

    // Checked at once because a maintenance broadcast sent while paused never reached this
    // activity.
    updateMaintenanceDialog();

    // Register BroadcastReceiver
    networkReceiver = new NetworkStateReceiver();
    networkReceiver.addListener(this);
    // The new receiver starts with an unknown state, so listeners are called only after a
    // connectivity broadcast delivers one.
    this.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    loadStartupData();
  }

  /**
   * Each task decides through its own shouldExecute. The data thread starts only when refreshState
   * is neither loaded nor loading. Loading is set before start, so a quick second resume cannot
   * start a second thread. RefreshTask also needs refresh to be enabled.
   */
  private void loadStartupData() {
    if (ConfigSyncTask.shouldExecute()) {
      new ConfigSyncTask(this).execute();
    }
    if (!refreshState.loaded && !refreshState.loading) {
      refreshState.loading = true;
      DataLoaderThread riThread = new DataLoaderThread(handler, this);
      riThread.start();
    }
    if (PreloadTask.shouldExecute()) {
      new PreloadTask(this).execute();
    }
    if (AppManager.getInstance().isRefreshEnabled()) {
      if (RefreshTask.shouldExecute()) {
        new RefreshTask(this).execute();
      }
    }

    SyncHelper.sync(this, false);
  }


  /**
   * There are three cases. If maintenance is off, any open dialog is dismissed and cleared. If it
   * is on and a dialog is already showing, nothing happens. If it is on and no dialog exists, one
   * is built and shown.
   */
  private void updateMaintenanceDialog() {
    if (!AppManager.getInstance().getConfig().maintenance.enabled) {
      if (maintenanceDialog != null) {
        maintenanceDialog.dismiss();
        maintenanceDialog = null;
      }
      return;
    }
    if (maintenanceDialog != null) {
      return;
    }

    String message = AppManager.getInstance().getConfig().maintenance.message;
    // An empty config message falls back to the default string resource.
    if (message.isEmpty()) {
      message = getString(R.string.maintenance_message_default);
    }

    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    // set dialog message
    alertDialogBuilder
        .setMessage(message)
        .setTitle(getString(R.string.maintenance_title))
        .setCancelable(false)
        .setPositiveButton(getString(R.string.global_close), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // On API 16 and later, finishAffinity also closes the activities below this one in the
            // task; older versions finish and then end the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              finishAffinity();
            } else {
              finish();
              System.exit(0);
            }
          }
        });

    // create alert dialog
    maintenanceDialog = alertDialogBuilder.create();
    // show it
    maintenanceDialog.show();
  }

  @Override
  public void onConnected() {
    AppState appState = AppState.getInstance();
    // Runs on every connected notification but loads only when the settings identifier is
    // non-empty and loadState is idle and not yet loaded. For example, an empty identifier skips
    // the load entirely.
    if (!appState.settings.identifier.isEmpty() && !loadState.loaded && !loadState.loading) {
      loadState.loading = true;
      ResourceLoader resourceLoader = new ResourceLoader();
      resourceLoader.load(getApplicationContext(), appState, new CompletionCallback() {
        @Override
        public void onCompleted() {
          loadState.loaded = true;
          loadState.loading = false;
        }

        @Override
        public void onError() {
          // Only loading is cleared, so the next onConnected retries the load.
          loadState.loading = false;
        }
      });
    }
  }

  @Override
  public void onDisconnected() {
  }

  @Override
  public void onBackPressed() {
    try {
      // An IllegalStateException from the default back handling is logged to Crashlytics and the
      // activity is finished instead of crashing.
      super.onBackPressed();
    } catch (IllegalStateException exception) {
      Crashlytics.logException(exception);
      finish();
    }
  }

  /**
   * Static, and holds the activity only weakly, so a pending message does not keep a destroyed
   * activity alive.
   */
  private static class ActivityHandler extends Handler {
    private final WeakReference<ApplicationBaseActivity> activityRef;

    ActivityHandler(ApplicationBaseActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      ApplicationBaseActivity activity = activityRef.get();
      // Results that arrive after pause still update the shared state; the load error is shown
      // only to a resumed activity.
      // what 0 means success; any other value shows the load error.
      if (msg.what == 0) {
        refreshState.loaded = true;
      } else if (activity != null && activity.resumed) {
        //display error message
        StartupHelper.showLoadError(activity);
      }
      // Cleared for success and error alike, so a later resume can retry whenever loaded is still
      // false.
      refreshState.loading = false;
    }
  }

  /**
   * loading is true while a request is in flight and loaded is true after a success; no code here
   * resets loaded.
   */
  private static class RequestState {
    boolean loading = false;
    boolean loaded = false;
  }

}
