/*
 * Lazily creates one provider per process, holding a Controller bound to the application context.
 * The controller's tick runs on the main looper once every RefreshTask.REFRESH_PERIOD. resume
 * schedules it. Each tick starts a RefreshTask when AppManager has refresh enabled and
 * RefreshTask.shouldExecute agrees, then schedules itself again. pause removes it.
 */
package com.soldavel.android.soccerlivescores.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soldavel.android.soccerlivescores.manager.AppManager;
import com.soldavel.android.soccerlivescores.tasks.RefreshTask;

/**
 * Holds the app's long-lived components; its controller runs the auto refresh of the scores while
 * a screen is in the foreground.
 */
public class ComponentProvider {
    private static ComponentProvider instance;

    private final Controller controller;

    private ComponentProvider(Context context) {
        controller = new Controller(context.getApplicationContext());
    }

    /**
     * Synchronized so two threads cannot create two instances. The context is used only on the
     * first call.
     */
    public static synchronized ComponentProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentProvider(context);
        }
        return instance;
    }

    public Controller getController() {
        return controller;
    }

    public static class Controller {
        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (AppManager.getInstance().isRefreshEnabled() && RefreshTask.shouldExecute()) {
                    new RefreshTask(context).execute();
                }
                // Reposted even when the refresh was skipped, so the loop keeps going until pause.
                handler.postDelayed(this, RefreshTask.REFRESH_PERIOD);
            }
        };

        Controller(Context context) {
            this.context = context;
        }

        public void pause() {
            handler.removeCallbacks(tick);
        }

        public void resume() {
            // Removing first stops repeated resume calls from starting a second loop. The first
            // tick comes a full period later, not at once.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, RefreshTask.REFRESH_PERIOD);
        }
    }
}
