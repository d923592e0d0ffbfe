package com.soldavel.android.soccerlivescores.views.adBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import lib.sports.live.scores.core.AppState;

import org.json.JSONObject;
import org.junit.Before;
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

    private final AppState appState = AppState.getInstance();
    private Activity activity;
    private AdBannerView banner;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the zone's waterfall as the mediation core stores it: two natives around a plain banner
        PrineRel.getInstance().init(activity, new JSONObject("{\"Zones\": [{\"ZoneId\": \"scores_banner\", \"Items\": ["
                + "{\"Network\": \"ADMOB\", \"AdSpaceId\": \"a-1\", \"ZoneSize\": 50, \"Type\": \"native\"},"
                + "{\"Network\": \"SMAATO\", \"AdSpaceId\": \"s-1\", \"ZoneSize\": 50, \"Type\": \"banner\"},"
                + "{\"Network\": \"MOBFOX\", \"AdSpaceId\": \"m-1\", \"ZoneSize\": 50, \"Type\": \"native\"}]}]}"));
        appState.adUnits = new ArrayList<>(Arrays.asList("scores_banner"));
        appState.hasPurchase = false;
        banner = new AdBannerView(activity);
        activity.setContentView(banner);
    }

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
        for (int i = 0; i < 20 && !coreLog().contains("zone scores_banner: no network had an ad"); i++) {
            ShadowLooper.idleMainLooper();
        }
        List<String> tried = new ArrayList<>();
        for (String line : coreLog()) {
            if (line.startsWith("zone scores_banner: trying ")) tried.add(line.substring(27));
        }
        assertEquals(Arrays.asList("ADMOB (native)", "SMAATO (banner)", "MOBFOX (native)"), tried);
        assertTrue(coreLog().contains("zone scores_banner: no network had an ad"));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void removedAdsMakeNoRequest() {
        appState.hasPurchase = true;
        banner.load();
        ShadowLooper.idleMainLooper();
        for (String line : coreLog()) {
            assertTrue(line, !line.startsWith("zone scores_banner"));
        }
        assertEquals(View.GONE, banner.getVisibility());
    }
}
