/*
 * Renders a flat list that mixes LeagueRow headers and GameRow matches, choosing a view type per
 * item and binding each with its league or game. One MatchListener and one EventListener are made
 * per adapter, each built with this adapter, and every league or match view created gets one of
 * them. removeEvent and updatePrediction relay to the PredictionActionListener set through
 * setListener.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.fragments.LiveScoresFragment;
import com.soldavel.android.soccerlivescores.helpers.EventListener;
import com.soldavel.android.soccerlivescores.helpers.MatchListener;
import com.soldavel.android.soccerlivescores.views.MatchItemView;
import com.soldavel.android.soccerlivescores.views.userPredictions.UserPredictionLeagueListItemView;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;
import java.util.List;

public class UserPredictionsAdapter extends RecyclerView.Adapter<UserPredictionsAdapter.BaseViewHolder> {

    private PredictionActionListener listener = null;
    /**
     * Internal list filled by setItems; binding works only if it holds LeagueRow and GameRow
     * objects.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * One instance of each listener, shared by every holder this adapter creates.
     */
    private MatchListener matchListener = new MatchEventForwarder(this);
    private EventListener eventListener = new ScoreEventForwarder(this);

    public UserPredictionsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * setListener must have been called first, because listener is used directly.
     */
    public void removeEvent(League event) {
        listener.onEventRemoved(event);
    }

    /**
     * The argument order is swapped on the way out: the listener receives (event, prediction).
     */
    public void updatePrediction(Event prediction, League event) {
        listener.onPredictionChanged(event, prediction);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = this.items.get(position);
        // The holder type decides the cast; getItemViewType ensures a LeagueViewHolder sits at a
        // LeagueRow position and an EventViewHolder at a GameRow.
        if (holder instanceof LeagueViewHolder) {
            LeagueViewHolder leagueViewHolder = (LeagueViewHolder) holder;
            LiveScoresFragment.LeagueRow leagueRow = (LiveScoresFragment.LeagueRow) item;
            leagueViewHolder.leagueView.setData(leagueRow.league);
        } else if (holder instanceof EventViewHolder) {
            EventViewHolder predictionViewHolder = (EventViewHolder) holder;
            LiveScoresFragment.GameRow gameRow = (LiveScoresFragment.GameRow) item;
            predictionViewHolder.matchView.bind(gameRow.game, gameRow.league);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // League rows are inflated from XML and cast to UserPredictionLeagueListItemView in
            // the holder; match rows are built in code as MatchItemView.
            return new LeagueViewHolder(this.inflater.inflate(R.layout.user_predictions_list_item_grp, parent, false), matchListener);
        }
        if (viewType == 1) {
            return new EventViewHolder(new MatchItemView(parent.getContext()), eventListener);
        }
        return null;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter until
     * the next setItems.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(PredictionActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof LiveScoresFragment.LeagueRow) {
            return 0;
        }
        if (item instanceof LiveScoresFragment.GameRow) {
            return 1;
        }
        return -1;
    }

    public interface PredictionActionListener {
        void onEventRemoved(League event);

        void onPredictionChanged(League event, Event prediction);
    }


    /**
     * Common parent, so the adapter's single type parameter covers both row kinds.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class EventViewHolder extends BaseViewHolder {
        final MatchItemView matchView;

        EventViewHolder(View itemView, EventListener listener) {
            super(itemView);
            matchView = (MatchItemView) itemView;
            matchView.setEventListener(listener);
        }
    }

    private class LeagueViewHolder extends BaseViewHolder {
        final UserPredictionLeagueListItemView leagueView;

        LeagueViewHolder(View itemView, MatchListener listener) {
            super(itemView);
            leagueView = (UserPredictionLeagueListItemView) itemView;
            leagueView.setEventListener(listener);
        }
    }
}
