/*
 * Checks that when the backend server is stopped before MainActivity starts, the start ends in a
 * toast showing the app's load_error string.
 */
package com.soldavel.android.soccerlivescores.activities;

import static org.junit.Assert.assertEquals;

import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadErrorTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aBackendThatIsDownShowsTheLoadError() throws Exception {
        backend.server.stop();

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until some toast has been shown, because only the latest toast's text is read and
        // compared below.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
    }
}
