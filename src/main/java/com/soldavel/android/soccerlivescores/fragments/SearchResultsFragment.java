/*
 * Shows player search results in a list driven by StandingsAdapter. search starts a ConfigTask
 * with this fragment as its listener; onLoaded or onError2 then switches between the progress,
 * list, no-results and hint layouts so that the right one shows. Tapping a row opens
 * PlayerProfileActivity with the player's id and name.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.soldavel.android.soccerlivescores.activities.PlayerProfileActivity;
import com.soldavel.android.soccerlivescores.adapters.StandingsAdapter;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.models.MatchLineParser;
import lib.sports.live.scores.core.model.Player;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.tasks.ConfigTask;
import lib.sports.live.scores.core.AppState;

import java.util.ArrayList;

public class SearchResultsFragment extends Fragment implements ConfigTask.ConfigListener, StandingsAdapter.ClickListener {
   private AppState appState;
   private Activity activity;
   private StandingsAdapter adapter;
   /**
    * Null until the first onLoaded, so the adapter is built in onCreateView with no list.
    */
   private ArrayList<Player> players;
   private LinearLayout hintLayout;
   private ListView listView;
   private LinearLayout noResultsLayout;
   private LinearLayout progressLayout;

   /**
    * A failed search hides the list and the progress view and shows the no-results layout.
    */
   @Override
   public void onError2(String error) {
      this.progressLayout.setVisibility(View.GONE);
      this.noResultsLayout.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.GONE);
   }

   @Override
   public void onLoaded(MatchLineParser parser) {
      this.players = parser.getItems();
      this.progressLayout.setVisibility(View.GONE);
      // Both branches pass the list to the adapter, so an empty result also replaces the rows
      // shown from an earlier search.
      if(this.players.size() != 0) {
         this.listView.setVisibility(View.VISIBLE);
         this.noResultsLayout.setVisibility(View.GONE);
         this.adapter.setItems(this.players);
      } else {
         this.listView.setVisibility(View.GONE);
         this.noResultsLayout.setVisibility(View.VISIBLE);
         this.adapter.setItems(this.players);
      }

   }

   @Override
   public void onItemClick(String id, String name) {
      // Uses the activity saved in onCreate.
      PlayerProfileActivity.start(this.activity, id, name);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.appState = AppState.getInstance();
      this.activity = this.getActivity();
      // The returned manager is not kept.
      if(this.activity != null) {
         this.getFragmentManager();
      }

   }

   @Override
   @SuppressLint({"ResourceType"})
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(2131558856, container, false);
      this.listView = (ListView)rootView.findViewById(2131363827);
      this.hintLayout = (LinearLayout)rootView.findViewById(2131362985);
      this.hintLayout.setVisibility(View.GONE);
      this.noResultsLayout = (LinearLayout)rootView.findViewById(2131363111);
      this.noResultsLayout.setVisibility(View.GONE);
      this.progressLayout = (LinearLayout)rootView.findViewById(2131363832);
      // The progress background follows the selected theme, like the other screens.
      if(AppPreferences.isNonDefaultTheme(this.getContext())) {
         this.progressLayout.setBackground(this.getContext().getResources().getDrawable(2131099728));
      } else {
         this.progressLayout.setBackground(this.getContext().getResources().getDrawable(2131099810));
      }

      // Progress shows from the start, because the first search results are awaited.
      this.progressLayout.setVisibility(View.VISIBLE);
      this.adapter = new StandingsAdapter(this.getContext(), this.players, false, this.appState, this);
      this.listView.setAdapter(this.adapter);
      return rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Returns early when onResume runs before the view exists, so tracking and the title only
      // happen for a visible screen.
      if(this.getView() == null) {
         return;
      } else {
         Analytics.trackScreen(this.activity, "Search");
         AdsUtils.setTitle(this.activity, "");
      }
   }

   /**
    * Requires onCreateView to have run, because it touches the views directly.
    */
   public void search(String query) {
      // A non-empty query shows the list and starts the lookup; an empty one hides everything
      // except the hint and starts no task.
      if(query.length() > 0) {
         this.listView.setVisibility(View.VISIBLE);
         this.hintLayout.setVisibility(View.GONE);
         (new ConfigTask(this.activity.getApplicationContext(), this, query)).execute(new Void[0]);
      } else {
         this.progressLayout.setVisibility(View.GONE);
         this.listView.setVisibility(View.GONE);
         this.noResultsLayout.setVisibility(View.GONE);
         this.hintLayout.setVisibility(View.VISIBLE);
      }

   }
}
