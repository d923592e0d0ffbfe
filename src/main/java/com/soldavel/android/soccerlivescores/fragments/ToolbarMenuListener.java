/*
 * Routes toolbar menu item clicks to LiveScoreFragment.handleFavoriteClick with the captured
 * activity. Its result tells the toolbar whether the click was consumed.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
   public final LiveScoreFragment owner;
   public final FragmentActivity activity;

   public ToolbarMenuListener(LiveScoreFragment owner, FragmentActivity activity) {
      this.owner = owner;
      this.activity = activity;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      // A true result marks the click as handled.
      return this.owner.handleFavoriteClick(this.activity, item);
   }
}
