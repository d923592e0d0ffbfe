package com.soldavel.android.soccerlivescores.tasks;

public class FlagState {
    /** Set once a run has succeeded. */
    public boolean done = false;
    /** Set while a run is on. */
    public boolean running = false;

    /**
     * True only when no run has succeeded and none is on.
     */
    public boolean isAvailable() {
        return !done && !running;
    }
}
