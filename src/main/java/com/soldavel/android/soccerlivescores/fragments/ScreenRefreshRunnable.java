/*
 * Runnable that calls logTeamView on the LiveScoreFragment it was built with.
 */
package com.soldavel.android.soccerlivescores.fragments;

public final class ScreenRefreshRunnable implements Runnable {
   public final LiveScoreFragment owner;

   public ScreenRefreshRunnable(LiveScoreFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.logTeamView();
   }
}
