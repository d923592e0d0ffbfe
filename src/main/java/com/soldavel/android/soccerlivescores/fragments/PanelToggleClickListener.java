/*
 * Click listener that stores a toggle view, the owning EventDetailFragment2, a panel and two
 * icons. On each click it hands them, plus the clicked view, to
 * EventDetailFragment2.OddsHandler.onPanelToggle.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;
import android.widget.ImageView;

public final class PanelToggleClickListener implements View.OnClickListener {
   public final ImageView toggleView;
   public final EventDetailFragment2 owner;
   public final View panel;
   public final ImageView iconOn;
   public final ImageView iconOff;

   public PanelToggleClickListener(ImageView toggleView, EventDetailFragment2 owner, View panel, ImageView iconOn, ImageView iconOff) {
      this.toggleView = toggleView;
      this.owner = owner;
      this.panel = panel;
      this.iconOn = iconOn;
      this.iconOff = iconOff;
   }

   @Override
   public final void onClick(View view) {
      // Same pattern as the extended toggle, but with one icon fewer.
      EventDetailFragment2.OddsHandler.onPanelToggle(this.toggleView, this.owner, this.panel, this.iconOn, this.iconOff, view);
   }
}
