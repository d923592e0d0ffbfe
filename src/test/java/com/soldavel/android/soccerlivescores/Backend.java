/*
 * A JUnit rule that starts a StandInBackend server before each test and stops it afterwards.
 * waitFor polls a condition while draining the main looper.
 */
package com.soldavel.android.soccerlivescores;

import com.soldavel.android.soccerlivescores.backend.StandInBackend;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the stand-in backend for a test and points the app's server config at it. */
public class Backend extends ExternalResource {
    public StandInBackend server;

    @Override
    protected void before() throws Throwable {
        server = StandInBackend.start();
        System.setProperty("soccer.server.url", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so that a later test without the rule is not pointed at a stopped server.
        System.clearProperty("soccer.server.url");
    }

    /** Runs the main looper until the condition holds; background loads answer meanwhile. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with 25 ms sleeps give a condition about five seconds before the
        // AssertionError.
        for (int i = 0; i < 200; i++) {
            // The main looper runs before each check, so callbacks posted to the main thread, such
            // as a background load's result, have run when the condition is read.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
