/*
 * Forwards each click, with the clicked view, to onViewClick of the PermissionUtils object given
 * at construction.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
  public final PermissionUtils fragment;

  public ForwardingClickListener(PermissionUtils fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.onViewClick(view);
  }
}
