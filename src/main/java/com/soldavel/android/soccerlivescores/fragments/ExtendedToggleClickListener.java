/*
 * Click listener that stores the toggle view, the owning EventDetailFragment2, a panel and three
 * icons when it is built. On each click it hands all of them, plus the clicked view, to
 * EventDetailFragment2.OddsHandler.onExtendedToggle.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.ImageView;

public final class ExtendedToggleClickListener implements View.OnClickListener {
   public final ImageView toggleView;
   public final EventDetailFragment2 owner;
   public final View panel;
   public final ImageView iconOn;
   public final ImageView iconOff;
   public final ImageView iconExtra;

   public ExtendedToggleClickListener(ImageView toggleView, EventDetailFragment2 owner, View panel, ImageView iconOn, ImageView iconOff, ImageView iconExtra) {
      this.toggleView = toggleView;
      this.owner = owner;
      this.panel = panel;
      this.iconOn = iconOn;
      this.iconOff = iconOff;
      this.iconExtra = iconExtra;
   }

   @Override
   public final void onClick(View view) {
      // The clicked view is passed last, after the stored references, so the handler can tell it
      // apart from toggleView.
      EventDetailFragment2.OddsHandler.onExtendedToggle(this.toggleView, this.owner, this.panel, this.iconOn, this.iconOff, this.iconExtra, view);
   }
}
