/*
 * Renders a paged, mixed list of date headers, league groups, predictions, restricted markers and
 * a load-more row, each built from a UserProfilePresenter item class. getItemViewType maps each
 * item class to a number from 0 to 4. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the item's data to the cast view. Binding the load-more row asks the
 * DetailListener for the next page once, and setItems clears that guard when new items arrive.
 * League and prediction views each share one listener, built with this adapter.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.helpers.EventListener;
import com.soldavel.android.soccerlivescores.helpers.MatchListener;
import com.soldavel.android.soccerlivescores.views.userPredictions.UserPredictionDayListItemView;
import com.soldavel.android.soccerlivescores.views.userPredictions.UserPredictionEventListItemView;
import com.soldavel.android.soccerlivescores.views.userPredictions.UserPredictionEventRestrictedListItemView;
import com.soldavel.android.soccerlivescores.views.userPredictions.UserPredictionLeagueListItemView;
import com.soldavel.android.soccerlivescores.views.userPredictions.UserPredictionLoadMoreListItemView;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;
import app.profile.presenter.UserProfilePresenter;

import java.util.ArrayList;
import java.util.List;

public class UserPredictionsDetailAdapter extends RecyclerView.Adapter<UserPredictionsDetailAdapter.BaseViewHolder> {

    /**
     * Used without a null check by removeEvent, updatePrediction and the load-more bind, so it
     * must be set before rows bind.
     */
    private DetailListener listener = null;
    private ArrayList<Object> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Guards onLoadMore: it is true from the first load-more bind until setItems delivers new
     * items.
     */
    private boolean loadingMore = false;
    /**
     * One instance of each listener, shared by every league and prediction holder.
     */
    private MatchListener leagueListener = new TeamUpdateForwarder(this);
    private EventListener eventListener = new TeamEventForwarder(this);

    public UserPredictionsDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Relays to the DetailListener as is.
     */
    public void removeEvent(League event) {
        listener.onEventRemoved(event);
    }

    /**
     * The arguments are swapped: the listener is called with (event, prediction).
     */
    public void updatePrediction(Event prediction, League event) {
        listener.onPredictionChanged(event, prediction);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = this.items.get(position);
        // Each branch casts the item to the class that getItemViewType mapped to this holder's
        // type. For example, a GroupItem gives type 1, so the holder is a LeagueViewHolder and
        // setData receives the group.
        if (holder instanceof DayViewHolder) {
            DayViewHolder groupViewHolder = (DayViewHolder) holder;
            UserProfilePresenter.DateHeaderItem groupItem = (UserProfilePresenter.DateHeaderItem) item;
            groupViewHolder.dayView.setData(groupItem.date);
        } else if (holder instanceof LeagueViewHolder) {
            LeagueViewHolder eventViewHolder = (LeagueViewHolder) holder;
            UserProfilePresenter.GroupItem eventItem = (UserProfilePresenter.GroupItem) item;
            eventViewHolder.leagueView.setData(eventItem.group);
        } else if (holder instanceof EventViewHolder) {
            EventViewHolder predictionViewHolder = (EventViewHolder) holder;
            UserProfilePresenter.PredictionItem predictionItem = (UserProfilePresenter.PredictionItem) item;
            // Prediction rows need both the prediction and its user to bind.
            predictionViewHolder.eventView.bind(predictionItem.prediction, predictionItem.user);
        } else if (holder instanceof EventRestrictedViewHolder) {
            EventRestrictedViewHolder prediction5ViewHolder = (EventRestrictedViewHolder) holder;
            UserProfilePresenter.MarkedItem markedItem = (UserProfilePresenter.MarkedItem) item;
            // Restricted rows are given only the marker's kind.
            prediction5ViewHolder.restrictedView.setData(markedItem.kind);
        } else if (holder instanceof LoadMoreViewHolder) {
            // Request the next page only once per data set
            if (!loadingMore) {
                listener.onLoadMore();
                // If the same load-more row is bound again, for example after it scrolls off and
                // back, this flag stops a second request for the same page.
                loadingMore = true;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type from 0 to 4 inflates its own layout, and the holder casts the layout root to
        // its custom view class, so each layout's root must be that class.
        if (viewType == 0) {
            return new DayViewHolder(inflater.inflate(R.layout.user_predictions_list_item_f2, parent, false));
        }
        if (viewType == 1) {
            return new LeagueViewHolder(this.inflater.inflate(R.layout.user_predictions_list_item_grp, parent, false), leagueListener);
        }
        if (viewType == 2) {
            return new EventViewHolder(this.inflater.inflate(R.layout.user_predictions_list_item_c, parent, false), eventListener);
        }
        if (viewType == 3) {
            return new EventRestrictedViewHolder(this.inflater.inflate(R.layout.user_predictions_list_item_e, parent, false));
        }
        if (viewType == 4) {
            return new LoadMoreViewHolder(this.inflater.inflate(R.layout.user_predictions_list_item_f, parent, false));
        }
        return null;
    }

    /**
     * The flag is reset first so the load-more row of the new page can request again; the given
     * list is copied, not kept.
     */
    public void setItems(List<Object> items) {
        loadingMore = false;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(DetailListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof UserProfilePresenter.DateHeaderItem) {
            return 0;
        }
        if (item instanceof UserProfilePresenter.GroupItem) {
            return 1;
        }
        if (item instanceof UserProfilePresenter.PredictionItem) {
            return 2;
        }
        if (item instanceof UserProfilePresenter.MarkedItem) {
            return 3;
        }
        if (item instanceof UserProfilePresenter.LoadMoreItem) {
            return 4;
        }
        return -1;
    }

    /**
     * Paging continues only after setItems, since that is the only place loadingMore returns to
     * false.
     */
    public interface DetailListener {
        void onEventRemoved(League event);

        void onPredictionChanged(League event, Event prediction);

        void onLoadMore();
    }

    private class EventViewHolder extends BaseViewHolder {
        final UserPredictionEventListItemView eventView;

        EventViewHolder(View itemView, EventListener listener) {
            super(itemView);
            eventView = (UserPredictionEventListItemView) itemView;
            eventView.setEventListener(listener);
        }
    }

    private class EventRestrictedViewHolder extends BaseViewHolder {
        final UserPredictionEventRestrictedListItemView restrictedView;

        EventRestrictedViewHolder(View itemView) {
            super(itemView);
            restrictedView = (UserPredictionEventRestrictedListItemView) itemView;
        }
    }

    /**
     * The view is cached, but binding only checks this holder's type to trigger paging.
     */
    private class LoadMoreViewHolder extends BaseViewHolder {
        final UserPredictionLoadMoreListItemView loadMoreView;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreView = (UserPredictionLoadMoreListItemView) itemView;
        }
    }

    private class DayViewHolder extends BaseViewHolder {
        final UserPredictionDayListItemView dayView;

        DayViewHolder(View itemView) {
            super(itemView);
            dayView = (UserPredictionDayListItemView) itemView;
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

    /**
     * Shared parent for the five row holders, so the adapter needs only one type parameter.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
