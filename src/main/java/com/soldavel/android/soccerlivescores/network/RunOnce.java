/*
 * Wraps an action so that only the first run call, from any thread, executes it.
 */
package com.soldavel.android.soccerlivescores.network;

/** Runs its action the first time run is called; later calls do nothing. */
public final class RunOnce implements Runnable {
    private Runnable action;

    public RunOnce(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        Runnable pending;
        // Swapping the action out under the lock means one caller gets it. It then runs outside
        // the lock.
        synchronized (this) {
            pending = action;
            action = null;
        }
        if (pending != null) {
            pending.run();
        }
    }
}
