/*
 * Adapter that passes each menu item click to ScoresFragment.onSearchClicked and returns its
 * result, which tells Android whether the click was consumed.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.MenuItem;

/**
 * Forwards menu item clicks to the scores fragment.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
  public final ScoresFragment menuHandler;

  public MenuItemClickListener(ScoresFragment menuHandler) {
    this.menuHandler = menuHandler;
  }

  @Override public final boolean onMenuItemClick(MenuItem item) {
    return menuHandler.onSearchClicked(item);
  }
}
