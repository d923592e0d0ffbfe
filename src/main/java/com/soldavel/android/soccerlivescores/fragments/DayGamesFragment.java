/*
 * Loads one calendar day's matches and shows them in a pull-to-refresh list. Each load starts an
 * EventsLoader, which posts its answer to a Handler on the main looper. The handler reaches the
 * fragment through a weak reference and either gives the leagues to a MatchListAdapter or shows an
 * empty or error note in place of the list.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.MatchListAdapter;
import com.soldavel.android.soccerlivescores.helpers.MatchRowBinder;
import com.soldavel.android.soccerlivescores.helpers.ResourceHelper;
import com.soldavel.android.soccerlivescores.listeners.LeagueClickListener;
import com.soldavel.android.soccerlivescores.util.IntentKeys;
import com.soldavel.android.soccerlivescores.workers.EventsLoader;

import lib.sports.live.scores.core.model.League;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The matches of one day picked in the scores screen's calendar (argument
 * IntentKeys.pickedDateExtra, a CalendarDay), by league. An EventsLoader asks the server for the
 * day's score rows; pulling the list down loads them again.
 */
public class DayGamesFragment extends Fragment {
    /**
     * Stored in onCreate and used for the adapter, the click listener and the loader's application
     * context.
     */
    private FragmentActivity activity;
    /**
     * Never null after onCreate, because a missing argument falls back to today.
     */
    private CalendarDay pickedDate;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;
    private TextView emptyText;
    private MatchListAdapter adapter;
    /**
     * Created with the fragment, so every load this fragment starts reports to the same handler.
     */
    private final DayGamesHandler loadHandler = new DayGamesHandler(this);

    /** Delivers the loader's answer to the fragment while it is shown. */
    private static class DayGamesHandler extends Handler {
        private final WeakReference<DayGamesFragment> fragmentRef;

        DayGamesHandler(DayGamesFragment fragment) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // the loader sends from.
            super(Looper.getMainLooper());
            // Held weakly, so a message still queued after the fragment is gone does not keep the
            // fragment in memory.
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DayGamesFragment fragment = fragmentRef.get();
            // A reply that arrives after the fragment was removed or its view destroyed is
            // dropped, because the views it would update no longer exist.
            if (fragment == null || !fragment.isAdded() || fragment.getView() == null) return;
            // what 0 carries {the day's leagues, the cursor row}; 1 is a failed load.
            if (msg.what == 0) {
                // Only the first element of the array is used; the cursor row is ignored here.
                fragment.showLeagues((ArrayList<League>) ((Object[]) msg.obj)[0]);
            } else {
                fragment.showError();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        if (getArguments() != null) {
            pickedDate = getArguments().getParcelable(IntentKeys.pickedDateExtra);
        }
        // A missing argument bundle or key leaves pickedDate null, and today's date replaces it.
        if (pickedDate == null) {
            pickedDate = CalendarDay.today();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list_listview_container, container, false);
        listView = (ListView) view.findViewById(R.id.scoreListView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.scoreListSwipeRefreshLayout);
        emptyView = view.findViewById(R.id.score_notification_layout);
        emptyText = (TextView) view.findViewById(R.id.notification_text);
        // Mode 2: every league of the day, by the default order, without the scores screen's
        // selection filters.
        adapter = new MatchListAdapter(activity, new LeagueClickListener(activity.getSupportFragmentManager(), activity, true, true),
                new MatchRowBinder(activity, 1, true, true), new ResourceHelper(activity), 2);
        listView.setAdapter(adapter);
        // Pulling down reloads the same picked day; the date never changes after onCreate.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        // The first load starts while the view is being created, so the list is already refreshing
        // when it first appears.
        load();
        return view;
    }

    /** Asks for the picked day's matches: the day is sent as the time its first moment is here. */
    private void load() {
        // The spinner is turned off only in showLeagues or showError, whichever answer arrives.
        refreshLayout.setRefreshing(true);
        // Starts a new loader for every request, so repeated pulls can run more than one; each
        // answer is shown as it arrives.
        new EventsLoader(loadHandler, pickedDate.getDate().getTime(), activity.getApplicationContext()).start();
    }

    private void showLeagues(ArrayList<League> leagues) {
        refreshLayout.setRefreshing(false);
        adapter.setLeagues(leagues, false);
        // Emptiness is checked after the adapter has taken the leagues, so a day whose leagues
        // produce no rows also shows the "no games" note.
        if (adapter.isEmpty()) {
            emptyText.setText(R.string.no_games);
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showError() {
        refreshLayout.setRefreshing(false);
        // A failed load hides the list behind the network error note; the adapter keeps the last
        // leagues it was given.
        emptyText.setText(R.string.network_error);
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
}
