/*
 * Repeats one Runnable on the main looper. schedule is the one place that plans a run: start,
 * restart, reschedule and resume all go through it, while cancel, stop and pause all clear the
 * plan. tick re-posts itself for the next period before it runs the task, so dueAt always matches
 * the queued tick. running and dueAt are the state these paths share, and tick always reads them
 * on the main thread because the handler is bound to the main looper.
 */
package com.soldavel.android.soccerlivescores.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs a screen's refresh on the main thread every period, after a first delay. The timing
 * methods take (period, delay): restart(30000, 0) refreshes now, then every 30 s.
 */
public class RefreshTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private long period;
    private boolean running = false;
    /** When the next run is due (uptime), -1 while none is planned. */
    private long dueAt = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Keeps a stopped timer from planning itself again.
            if (!running) {
                return;
            }
            // Scheduled before the task runs, so a task that reschedules the timer wins.
            dueAt = SystemClock.uptimeMillis() + period;
            handler.postDelayed(this, period);
            task.run();
        }
    };

    public RefreshTimer(long period, Runnable task) {
        this.period = period;
        this.task = task;
    }

    /**
     * Runs the task after a period, then every period. A timer that already runs keeps its plan,
     * so a refresh a screen asked for just before (restart(period, 1)) still comes first.
     */
    public void start() {
        if (running) {
            return;
        }
        schedule(period, period);
    }

    /** Runs the task after the delay, then every period. */
    public void start(long delay) {
        schedule(period, delay);
    }

    public void start(long period, long delay) {
        schedule(period, delay);
    }

    /**
     * Drops what was planned: the task runs after the delay, then every (new) period. A run that
     * is already due (a refresh asked for now that has not run yet) still runs first.
     */
    public void schedule(long period, long delay) {
        long now = SystemClock.uptimeMillis();
        // A run counts as due when its time has come but tick has not yet run. With dueAt 1000 and
        // now 1005, due is true and the new plan fires at once instead of after the given delay. A
        // timer that is not running never counts as due.
        boolean due = running && dueAt >= 0 && dueAt <= now;
        // Removing the queued tick first keeps at most one tick queued, so repeated schedule calls
        // never stack runs.
        handler.removeCallbacks(tick);
        this.period = period;
        this.running = true;
        // A negative delay is clamped to 0, so delay -50 plans the run for now.
        dueAt = now + (due ? 0L : Math.max(0L, delay));
        handler.postDelayed(tick, dueAt - now);
    }

    public void reschedule(long period, long delay) {
        schedule(period, delay);
    }

    public void restart(long period, long delay) {
        schedule(period, delay);
    }

    /** Stops the timer; start or resume starts it again. */
    public void cancel() {
        running = false;
        dueAt = -1;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        cancel();
    }

    /** The same as cancel: the screen is paused. */
    public void pause() {
        cancel();
    }

    /** Starts again after a pause: the task runs after a period. */
    public void resume() {
        // Unlike start(), this replans even while the timer runs, and it waits the stored period.
        schedule(period, period);
    }

    public boolean isRunning() {
        return running;
    }
}
