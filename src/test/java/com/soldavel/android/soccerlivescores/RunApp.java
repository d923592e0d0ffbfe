/*
 * Starts the app's main screen as a device would and prints its view tree to standard output. run
 * creates the manifest's content providers, builds MainActivity, waits until the league list has
 * loaded into AppState, and then dump walks the decor view depth first. Each visible view becomes
 * one indented line with its class, its resource entry name, any text and its laid-out size.
 */
package com.soldavel.android.soccerlivescores;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.activities.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.sports.live.scores.core.AppState;

/**
 * The start command: runs the stand-in backend, creates the manifest's content providers, starts
 * MainActivity under Robolectric and prints what the screen shows.
 *   mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void run() throws Exception {
        // Providers come first: the activity's setup may use libraries that take their context
        // from a provider, so creating them later would be too late.
        createProviders();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Backend.waitFor fails with "timed out" if no league arrives within about five seconds,
        // so the dump never shows a screen before its leagues by accident.
        Backend.waitFor(() -> !AppState.getInstance().leagueData.leagues.isEmpty());
        StringBuilder sb = new StringBuilder("=== screen of " + activity.getClass().getName() + " ===\n");
        dump(activity.getWindow().getDecorView(), 0, sb);
        System.out.print(sb);
    }

    /**
     * Creates the content providers the manifest declares, as a device does when the app's process
     * starts (Picasso takes its context from its PicassoProvider).
     */
    public static void createProviders() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            // GET_PROVIDERS fills the providers array with each provider the manifest declares;
            // each is loaded by its class name and created with its own ProviderInfo.
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // Either failure means the package or a declared provider class is not found, so the
            // run stops instead of starting the app without that provider.
            throw new IllegalStateException(e);
        }
    }

    static void dump(View v, int depth, StringBuilder sb) {
        // A hidden or gone view returns before its children are visited, so its whole subtree is
        // left out of the dump.
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that are not resources, such as generated
                // ones; the name is then simply left off.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        // Only non-empty texts are printed, so a TextView without text reads like any other view.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Width and height are the laid-out pixel size, zero for a view that has not been laid
        // out.
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children go one level deeper, two more spaces each: a child of the decor view starts
            // with two spaces, its child with four.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
