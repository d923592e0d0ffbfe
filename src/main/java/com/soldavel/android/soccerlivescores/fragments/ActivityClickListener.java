/*
 * Forwards each click, with the clicked view and the activity held since construction, to
 * WebViewFragment2.access$4100.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity is fixed at construction, so one instance always reports the same activity with
 * every click.
 */
public final class ActivityClickListener implements View.OnClickListener {
  public final FragmentActivity activity;

  public ActivityClickListener(FragmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(View view) {
    WebViewFragment2.access$4100(activity, view);
  }
}
