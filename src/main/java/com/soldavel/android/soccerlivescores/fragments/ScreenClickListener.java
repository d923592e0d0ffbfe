/*
 * Routes a view click to the owning UserProfileFragment's onFirstButtonClick and passes the
 * clicked view along.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

public final class ScreenClickListener implements View.OnClickListener {
   public final UserProfileFragment owner;

   public ScreenClickListener(UserProfileFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.onFirstButtonClick(view);
   }
}
