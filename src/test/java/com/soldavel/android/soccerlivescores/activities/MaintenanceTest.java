/*
 * Switches on maintenance in the backend's config data before MainActivity starts. It then checks
 * that the start shows a dialog with the configured message and that AppManager's config reports
 * maintenance as enabled.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.manager.AppManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void theBackendsMaintenanceSwitchShowsTheBlockingDialog() throws Exception {
        // The JSON is edited in place before setup, so the first config read already carries
        // enabled true and the message. Each test gets a new Backend from the rule field, so other
        // tests see the default config.
        JsonObject maintenance = backend.server.data("config").getAsJsonObject().getAsJsonObject("maintenance");
        maintenance.addProperty("enabled", true);
        maintenance.addProperty("message", "Back at 10:00");

        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Back at 10:00", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(AppManager.getInstance().getConfig().maintenance.enabled);
    }
}
