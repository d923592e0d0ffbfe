/*
 * Runnable that scrolls the owner fragment's matches scroll view so that the table's last row
 * comes into view.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.TableLayout;

import com.soldavel.android.soccerlivescores.R;

public final class RefreshTableRunnable implements Runnable {
   public final TableLayout table;
   public final LiveScoreFragment owner;

   public RefreshTableRunnable(TableLayout table, LiveScoreFragment owner) {
      this.table = table;
      this.owner = owner;
   }

   @Override
   public final void run() {
      // scroll to the most recent of the upcoming matches, the table's last row
      View lastRow = this.table.getChildAt(this.table.getChildCount() - 1);
      // The heights are read when the runnable runs, so it must run after layout. For example, a
      // 900 px table with a 60 px last row scrolls to y = 840, the top of that row.
      this.owner.getView().findViewById(R.id.matchesScrollView).scrollTo(0, this.table.getHeight() - lastRow.getHeight());
   }
}
