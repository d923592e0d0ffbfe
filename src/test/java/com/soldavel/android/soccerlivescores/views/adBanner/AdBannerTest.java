/*
 * Tests AdBannerView through the mediation core's log output. setUp initialises the core with a
 * banner zone of three networks and a full-screen zone. It lists scores_banner as the app's ad
 * unit and clears the purchase flag. The tests read the core's log lines under its tag to see
 * which networks were tried, in what order, and whether the zone reported no ad. They then check
 * that the banner collapses to GONE. A purchase must stop the request entirely, and MainActivity
 * must trigger the same kinds of requests on its own.
 */
package com.soldavel.android.soccerlivescores.views.adBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.activities.MainActivity;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prinerel.sdk.base.PrineRel;

/** A banner slot asks the mediation core for its zone's banner; "remove ads" keeps it from asking. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    @Rule
    public Backend backend = new Backend();

    private final AppState appState = AppState.getInstance();
    private Activity activity;
    private AdBannerView banner;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the zones' waterfalls as the mediation core stores them: two natives around a plain banner,
        // and the leagues' full-screen ad
        PrineRel.getInstance().init(activity, new JSONObject("{\"Zones\": [{\"ZoneId\": \"scores_banner\", \"Items\": ["
                + "{\"Network\": \"ADMOB\", \"AdSpaceId\": \"a-1\", \"ZoneSize\": 50, \"Type\": \"native\"},"
                + "{\"Network\": \"SMAATO\", \"AdSpaceId\": \"s-1\", \"ZoneSize\": 50, \"Type\": \"banner\"},"
                + "{\"Network\": \"MOBFOX\", \"AdSpaceId\": \"m-1\", \"ZoneSize\": 50, \"Type\": \"native\"}]},"
                + "{\"ZoneId\": \"full-screen-ad-unit\", \"FullScreen\": true, \"Items\": ["
                + "{\"Network\": \"SMAATO\", \"AdSpaceId\": \"s-2\", \"ZoneSize\": 0, \"Type\": \"interstitial\"}]}]}"));
        // With the banner's zone listed as an ad unit and no purchase recorded, a load is expected
        // to reach the core. Later tests vary these two conditions.
        appState.adUnits = new ArrayList<>(Arrays.asList("scores_banner"));
        appState.hasPurchase = false;
        banner = new AdBannerView(activity);
        activity.setContentView(banner);
    }

    /**
     * Collects the messages logged under the core's tag. ShadowLog keeps them for the whole test,
     * so a line stays found once it has been logged.
     */
    private List<String> coreLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PrineRel")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void requestTriesTheZoneNetworksInOrderAndCollapses() {
        banner.load();
        // The main looper is idled up to 20 times, stopping as soon as the zone logs that no
        // network had an ad. The test therefore neither hangs nor checks before every network has
        // been tried.
        for (int i = 0; i < 20 && !coreLog().contains("zone scores_banner: no network had an ad"); i++) {
            ShadowLooper.idleMainLooper();
        }
        List<String> tried = new ArrayList<>();
        for (String line : coreLog()) {
            // 27 is the length of the prefix zone scores_banner: trying with its trailing space,
            // so what remains is the network name followed by its type in brackets.
            if (line.startsWith("zone scores_banner: trying ")) tried.add(line.substring(27));
        }
        // Each network must be tried once, in the order listed in the zone.
        assertEquals(Arrays.asList("ADMOB (native)", "SMAATO (banner)", "MOBFOX (native)"), tried);
        assertTrue(coreLog().contains("zone scores_banner: no network had an ad"));
        // When no network has an ad, the banner hides and keeps no child view.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void removedAdsMakeNoRequest() {
        // With a purchase recorded, load must not ask the core at all, so no line for the zone may
        // appear and the banner stays hidden.
        appState.hasPurchase = true;
        banner.load();
        ShadowLooper.idleMainLooper();
        for (String line : coreLog()) {
            assertTrue(line, !line.startsWith("zone scores_banner"));
        }
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theMainScoresBannerAsksItsZoneOnceTheAdUnitsCome() throws Exception {
        // the ad units come with the stand-in's settings
        appState.adUnits = new ArrayList<>();
        JsonObject units = new JsonObject();
        units.addProperty("scores", "scores_banner");
        // The list is emptied, so the zone can only come from the server config, where it is added
        // under the scores key of adUnits.
        backend.server.data("config").getAsJsonObject().add("adUnits", units);
        Robolectric.buildActivity(MainActivity.class).setup();

        // once they have come, the scores' banner asks the core, which finds no ad
        Backend.waitFor(() -> coreLog().contains("zone scores_banner: no network had an ad"));
        // Seeing the second network among the tries shows that the requested zone is the one
        // configured in setUp.
        assertTrue(coreLog().contains("zone scores_banner: trying SMAATO (banner)"));
    }

    @Test
    public void theLeaguesAskTheCoreForAFullScreenAd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the drawer's Leagues section
        main.onItemSelected(3);

        // Opening that section makes the core try the full-screen zone's only entry, an
        // interstitial, which also finds no ad.
        Backend.waitFor(() -> coreLog().contains("zone full-screen-ad-unit: no network had an ad"));
        assertTrue(coreLog().contains("zone full-screen-ad-unit: trying SMAATO (interstitial)"));
    }
}
