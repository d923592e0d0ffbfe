/*
 * Click handler that keeps an icon, two badge views, an EventDetailFragment2 and a row. Each click
 * forwards them to EventDetailFragment2.OddsHandler.onPanelToggle, the same path
 * ProfileClickListener uses.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.ImageView;

public final class VoteClickListener implements View.OnClickListener {
   public final ImageView icon;
   public final EventDetailFragment2 owner;
   public final View row;
   public final ImageView badgeLeft;
   public final ImageView badgeRight;

   public VoteClickListener(ImageView icon, EventDetailFragment2 owner, View row, ImageView badgeLeft, ImageView badgeRight) {
      this.icon = icon;
      this.owner = owner;
      this.row = row;
      this.badgeLeft = badgeLeft;
      this.badgeRight = badgeRight;
   }

   @Override
   public final void onClick(View view) {
      // The clicked view is passed last, after the captured views.
      EventDetailFragment2.OddsHandler.onPanelToggle(this.icon, this.owner, this.row, this.badgeLeft, this.badgeRight, view);
   }
}
