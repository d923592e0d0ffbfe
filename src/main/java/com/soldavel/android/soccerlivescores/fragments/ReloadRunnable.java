/*
 * When run, passes the captured fragment to EventDetailFragment2.requestReload.
 */
package com.soldavel.android.soccerlivescores.fragments;

public final class ReloadRunnable implements Runnable {
   public final EventDetailFragment2 target;

   public ReloadRunnable(EventDetailFragment2 target) {
      this.target = target;
   }

   @Override
   public final void run() {
      EventDetailFragment2.requestReload(this.target);
   }
}
