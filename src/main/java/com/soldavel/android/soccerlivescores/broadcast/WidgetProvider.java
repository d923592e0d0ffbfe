/*
 * onUpdate first draws each widget's frame with the progress bar, then starts a WatchlistLoader
 * that answers on a main-thread Handler. On that answer, every widget is redrawn with its lines,
 * or with the error text when the message is not 0. frame builds the common look from each
 * widget's own WidgetSettings. draw adds one row per Event, coloured by live state or favourite
 * team, and line formats the row's text. Companion.updateWidgets reaches the same path by
 * broadcasting ACTION_APPWIDGET_UPDATE to this provider with the ids of all placed widgets.
 */
package com.soldavel.android.soccerlivescores.broadcast;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.network.WidgetSettings;
import com.soldavel.android.soccerlivescores.workers.WatchlistLoader;

import java.util.List;

import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.Event;

/**
 * The home-screen widget: the user's watchlisted matches and the matches of the favourite teams,
 * one line each (WatchlistLoader), drawn in the colours of the widget's settings. A tap opens the
 * app.
 */
public class WidgetProvider extends AppWidgetProvider {

    /** The widgets' update entry, as the app's screens call it: WidgetProvider.Companion.updateWidgets(context). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Redraws every widget the user has placed, with data loaded anew. */
        public void updateWidgets(Context context) {
            Context appContext = context.getApplicationContext();
            AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
            // Nothing to redraw when there is no widget manager or no widget placed.
            if (manager == null) {
                return;
            }
            int[] ids = manager.getAppWidgetIds(new ComponentName(appContext, WidgetProvider.class));
            if (ids == null || ids.length == 0) {
                return;
            }
            Intent intent = new Intent(appContext, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            // The broadcast arrives in onUpdate below with every placed id.
            appContext.sendBroadcast(intent);
        }
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        final Context appContext = context.getApplicationContext();
        for (int widgetId : appWidgetIds) {
            // Drawn at once, so the widget shows its loading state while the data loads.
            appWidgetManager.updateAppWidget(widgetId, frame(appContext, widgetId, true));
        }
        AppState appState = AppState.getInstance();
        // Bound to the main looper, so the redraw runs there whatever thread the loader answers
        // from.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any message other than 0 counts as failure; the null events make draw show the
                // connection error.
                List<Event> events = msg.what == 0 ? ((WatchlistLoader.Result) msg.obj).getEvents() : null;
                for (int widgetId : appWidgetIds) {
                    appWidgetManager.updateAppWidget(widgetId, draw(appContext, widgetId, events));
                }
            }
        };
        // The team subscriptions go to the loader as one string joined by ";" (see joinIds).
        new WatchlistLoader(appContext, handler, appState, appState.user.id,
                joinIds(appState.teamSubscriptions), appState.user.getTeamIds()).start();
    }

    /** The widget without its lines: title, colours, the tap, and the progress while loading. */
    private static RemoteViews frame(Context context, int widgetId, boolean loading) {
        // Read for each widget, since every widget has its own colours.
        WidgetSettings settings = new WidgetSettings(context, widgetId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_watch_list);
        int background = settings.getBackgroundColor().getValue();
        views.setInt(R.id.widgetRootLayout, "setBackgroundColor", background);
        views.setInt(R.id.widgetTitle, "setBackgroundColor",
                settings.getShowTopGradient().getValue() ? darker(background) : background);
        views.setTextColor(R.id.widgetTitle, settings.getTextColor().getValue());
        views.setTextColor(R.id.widgetListEmpty, settings.getTextColor().getValue());
        views.setViewVisibility(R.id.widgets_progress_bar, loading ? View.VISIBLE : View.GONE);
        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("INTENT_FROM_NOTIFICATION_OR_WIDGET", true);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the widget id as the request code gives each widget its own PendingIntent, so
        // FLAG_UPDATE_CURRENT on one does not replace another's.
        views.setOnClickPendingIntent(R.id.widgetRootLayout, PendingIntent.getActivity(context, widgetId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    /** The widget with one line per match; null events means the load failed. */
    private static RemoteViews draw(Context context, int widgetId, List<Event> events) {
        WidgetSettings settings = new WidgetSettings(context, widgetId);
        RemoteViews views = frame(context, widgetId, false);
        // The old rows are removed first, so a redraw does not append to the previous lines.
        views.removeAllViews(R.id.widgetListView);
        boolean empty = events == null || events.isEmpty();
        views.setViewVisibility(R.id.widgetListEmpty, empty ? View.VISIBLE : View.GONE);
        // Null events show the connection error and an empty list shows the empty-watchlist text.
        // The text is set either way but shown only when there are no rows.
        views.setTextViewText(R.id.widgetListEmpty, context.getString(events == null
                ? R.string.error_connecting : R.string.string_watchlist_is_empty));
        if (empty) {
            return views;
        }
        AppState appState = AppState.getInstance();
        for (Event event : events) {
            RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_watch_list_row);
            row.setTextViewText(R.id.widgetWatchlistRowText, line(event));
            int color = settings.getTextColor().getValue();
            // The live colour wins over the favourite-team colour; a match that is neither keeps
            // the plain text colour.
            if (event.live) {
                color = settings.getRunningTextColor().getValue();
            } else if (appState.user.isFavoriteTeam(event.teamOneId) || appState.user.isFavoriteTeam(event.teamTwoId)) {
                color = settings.getFavoriteTeamTextColor().getValue();
            }
            row.setTextColor(R.id.widgetWatchlistRowText, color);
            views.addView(R.id.widgetListView, row);
        }
        return views;
    }

    /** "20:45 Home - Away" before the match, "67' Home 1 - 0 Away" during it, the score after. */
    private static String line(Event event) {
        StringBuilder text = new StringBuilder();
        // A match that is neither live nor not started gets no prefix, as in "Home 2 - 1 Away".
        if (event.live) {
            text.append(event.liveText()).append(' ');
        } else if (event.notStarted) {
            text.append(event.startTime).append(' ');
        }
        text.append(event.teamOneName);
        if (event.notStarted) {
            text.append(" - ");
        } else {
            text.append(' ').append(event.teamOneGoals).append(" - ").append(event.teamTwoGoals).append(' ');
        }
        text.append(event.teamTwoName);
        return text.toString();
    }

    /**
     * Example: ["12", "34"] becomes "12;34", and an empty list gives "".
     */
    private static String joinIds(List<String> ids) {
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (joined.length() > 0) {
                joined.append(';');
            }
            joined.append(id);
        }
        return joined.toString();
    }

    private static int darker(int color) {
        // Each colour channel is cut to three quarters and alpha is kept, so red 200 becomes 150.
        // Integer division rounds down, so 1 becomes 0.
        return Color.argb(Color.alpha(color), Color.red(color) * 3 / 4, Color.green(color) * 3 / 4, Color.blue(color) * 3 / 4);
    }
}
