package com.soldavel.android.soccerlivescores.tasks;

public class FlagState {
    public boolean locked = false;
    public boolean hidden = false;

    /**
     * True only when the flag is neither locked nor hidden.
     */
    public boolean isAvailable() {
        return !locked && !hidden;
    }
}
