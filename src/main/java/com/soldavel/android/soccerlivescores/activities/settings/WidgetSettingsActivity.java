/*
 * Runs the configure screen of a home-screen widget. onCreate reads the widget id from the intent,
 * sets the activity result to RESULT_OK with that id, and hands the id to a
 * WidgetSettingsFragment. onPause redraws every widget so that the colours chosen in the fragment
 * show up.
 */
package com.soldavel.android.soccerlivescores.activities.settings;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.ApplicationBaseActivity;
import com.soldavel.android.soccerlivescores.broadcast.WidgetProvider;
import com.soldavel.android.soccerlivescores.settings.notification.WidgetSettingsFragment;

/**
 * The home-screen widget's colours, asked when a widget is placed (the widget's configure screen):
 * hosts the widget settings for the placed widget's id. Leaving it places the widget and draws it.
 */
public class WidgetSettingsActivity extends ApplicationBaseActivity {
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent carries no widget id; the result and
     * the fragment's arguments then carry that value.
     */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        setTitle(R.string.settings_title_widget);
        // Read before setResult and before the fragment's arguments are built, since both need it.
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // the widget is placed when this screen is left, not cancelled
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        if (savedInstanceState == null) {
            WidgetSettingsFragment fragment = new WidgetSettingsFragment();
            Bundle args = new Bundle();
            // The fragment reads the widget id from its arguments under this key.
            args.putInt("INTENT_EXTRA_WIDGET_ID", widgetId);
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen is left for good: a rotation or a covering
        // screen also triggers a redraw.
        WidgetProvider.Companion.updateWidgets(this);
    }
}
