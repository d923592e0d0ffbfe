package com.soldavel.android.soccerlivescores.fragments;

import android.widget.TableLayout;

public final class RefreshTableRunnable implements Runnable {
   public final TableLayout table;
   public final LiveScoreFragment owner;

   public RefreshTableRunnable(TableLayout table, LiveScoreFragment owner) {
      this.table = table;
      this.owner = owner;
   }

   @Override
   public final void run() {
      LiveScoreFragment.MatchesHandler.access$4200(this.table, this.owner);
   }
}
