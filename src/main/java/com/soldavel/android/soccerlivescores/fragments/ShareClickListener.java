/*
 * Click handler that keeps an icon, two badges, an extra icon, an EventDetailFragment2 and a row.
 * Each click passes them, with the clicked view, to
 * EventDetailFragment2.OddsHandler.onExtendedToggle.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.ImageView;

public final class ShareClickListener implements View.OnClickListener {
   public final ImageView icon;
   public final ImageView badgeLeft;
   public final ImageView badgeRight;
   public final ImageView extraIcon;
   public final EventDetailFragment2 owner;
   public final View row;

   public ShareClickListener(ImageView icon, ImageView badgeLeft, ImageView badgeRight, ImageView extraIcon, EventDetailFragment2 owner, View row) {
      this.icon = icon;
      this.badgeLeft = badgeLeft;
      this.badgeRight = badgeRight;
      this.extraIcon = extraIcon;
      this.owner = owner;
      this.row = row;
   }

   @Override
   public final void onClick(View view) {
      // Every click goes to the same extended toggle, and the listener keeps nothing between
      // clicks.
      EventDetailFragment2.OddsHandler.onExtendedToggle(this.icon, this.owner, this.row, this.badgeLeft, this.badgeRight, this.extraIcon, view);
   }
}
