/*
 * One PushManager per process pairs a Scheduler with a Registration that uses it.
 * Registration.refresh posts one work item through the scheduler. The scheduler keeps at most one
 * waiting item and replaces it on each new schedule. delay moves both the waiting item and later
 * ones to a common time. The work runs on the main thread, where it only starts a registration
 * task or a token-update task.
 */
package com.soldavel.android.soccerlivescores.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.soldavel.android.soccerlivescores.broadcast.PushRegistrationTask;
import com.soldavel.android.soccerlivescores.tasks.PushTokenUpdateTask;

import lib.sports.live.scores.core.AppState;

/**
 * The device's push registration: its refresh (after the user's favourites changed) runs through
 * a scheduler that the screens can hold back while the user is busy (the drawer being opened).
 */
public final class PushManager {
    private static PushManager instance;

    private final Scheduler scheduler = new Scheduler();
    private final Registration registration;

    private PushManager(Context context) {
        this.registration = new Registration(context.getApplicationContext(), scheduler);
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public Registration getRegistration() {
        return registration;
    }

    /** Runs push work on the main thread, not before the time it is held back to. */
    public static final class Scheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * An uptimeMillis time, where 0 means not held. schedule posts at the later of now and
         * this time, so a hold that has passed no longer matters.
         */
        private long heldUntil = 0L;
        /**
         * Only the latest work is kept, so two refreshes in a row run once.
         */
        private Runnable pending;

        /** Runs the work when not held back; a newer work replaces one still waiting. */
        public synchronized void schedule(final Runnable work) {
            // The waiting wrapper is removed from the handler before it is replaced, so it never
            // runs.
            if (pending != null) {
                handler.removeCallbacks(pending);
            }
            pending = new Runnable() {
                @Override
                public void run() {
                    // Clears pending only if it still holds this wrapper. A newer schedule may
                    // already have replaced it, and that one must stay reachable for delay.
                    synchronized (Scheduler.this) {
                        if (pending == this) {
                            pending = null;
                        }
                    }
                    // The work runs outside the lock, so it can call schedule again.
                    work.run();
                }
            };
            // uptimeMillis is the clock postAtTime uses. Held until now + 5000, the work runs
            // then; not held, it runs on the next pass of the loop.
            handler.postAtTime(pending, Math.max(SystemClock.uptimeMillis(), heldUntil));
        }

        /** Holds back the waiting and coming work for the given time from now. */
        public synchronized void delay(long millis) {
            // A later delay replaces the hold rather than adding to it. delay(5000) followed by
            // delay(1000) ends the hold 1 s after the second call.
            heldUntil = SystemClock.uptimeMillis() + millis;
            if (pending != null) {
                handler.removeCallbacks(pending);
                // The waiting work moves to the new end time, whether that is earlier or later.
                handler.postAtTime(pending, heldUntil);
            }
        }
    }

    /** Brings the device's registration on the server up to date. */
    public static final class Registration {
        private final Context context;
        private final Scheduler scheduler;

        Registration(Context context, Scheduler scheduler) {
            this.context = context;
            this.scheduler = scheduler;
        }

        /** Registers the device when it has no push id yet, else renews its token on the server. */
        public void refresh() {
            scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    // The choice is made when the work runs, not when refresh was called, so a
                    // push id set in between is seen.
                    if (AppState.getInstance().pushId.isEmpty()) {
                        new PushRegistrationTask(context).execute();
                    } else {
                        new PushTokenUpdateTask(context, null).execute();
                    }
                }
            });
        }
    }
}
