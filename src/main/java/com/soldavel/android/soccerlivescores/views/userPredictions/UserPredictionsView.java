/*
 * Stacks a RecyclerView and a centred message TextView in one FrameLayout and switches between
 * them: setData with rows and clear show the list, while showMessage and an empty setData show the
 * text. Each listener interface is adapted into the adapter's single DetailListener, so either
 * profile screen can drive the same adapter. emptyMessage is kept between calls, so setData can
 * fall back to it and setEmptyMessage can update an empty state that is already on screen.
 */
package com.soldavel.android.soccerlivescores.views.userPredictions;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.adapters.UserPredictionsDetailAdapter;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

import java.util.ArrayList;
import java.util.List;

/**
 * The predictions page of the user profile: a paged list of days, leagues and predictions built by
 * the presenter (UserPredictionsDetailAdapter rows), or a message when there is nothing to show.
 * Reaching the end of a page asks the listener for the next one. The two profile screens name the
 * listener's callbacks differently, so both listener types are taken.
 */
public class UserPredictionsView extends FrameLayout {

    /** The listener of ui/menu's profile screen. */
    public interface UserPredictionsListener {
        void onEventClicked(League league, Event event);

        void onLoadMore();

        void onLeagueClicked(League league);
    }

    /** The listener of the fragments' profile screen. */
    public interface EventListener {
        void onEventClick(League league, Event event);

        void onLoadMore();

        void onLeagueClick(League league);
    }

    private RecyclerView listView;
    private TextView messageView;
    private UserPredictionsDetailAdapter adapter;
    private String emptyMessage = "";

    public UserPredictionsView(Context context) {
        super(context);
        init(context);
    }

    public UserPredictionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // With clipping off, rows scroll through the padding set by setBottomPadding instead of
        // being cut at its edge.
        listView.setClipToPadding(false);
        adapter = new UserPredictionsDetailAdapter(context);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        // Hidden at the start, so the list shows until data or a message arrives.
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The listener must not be null, because the wrapper calls it without a check. The adapter's
     * onEventRemoved is passed on as a league click and onPredictionChanged as an event click.
     */
    public void setEventListener(final UserPredictionsListener listener) {
        adapter.setListener(new UserPredictionsDetailAdapter.DetailListener() {
            @Override
            public void onEventRemoved(League league) {
                listener.onLeagueClicked(league);
            }

            @Override
            public void onPredictionChanged(League league, Event event) {
                listener.onEventClicked(league, event);
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    /**
     * Same mapping for the other listener type: onEventRemoved goes to onLeagueClick and
     * onPredictionChanged to onEventClick, and the listener again must not be null.
     */
    public void setEventListener(final EventListener listener) {
        adapter.setListener(new UserPredictionsDetailAdapter.DetailListener() {
            @Override
            public void onEventRemoved(League league) {
                listener.onLeagueClick(league);
            }

            @Override
            public void onPredictionChanged(League league, Event event) {
                listener.onEventClick(league, event);
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    /** Shows the rows; with none, the empty message is shown instead. */
    public void setData(List<Object> items) {
        // A null list reaches the adapter as a new empty list, so the adapter is never handed
        // null.
        adapter.setItems(items == null ? new ArrayList<Object>() : items);
        if (items == null || items.isEmpty()) {
            // If emptyMessage is empty, showMessage hides the text as well, which leaves a blank
            // page.
            showMessage(emptyMessage);
        } else {
            messageView.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }
    }

    /** Empties the list, e.g. before the first page of another filter is loaded. */
    public void clear() {
        // Unlike setData with no rows, this keeps the list visible, so a later setEmptyMessage
        // does not put the message up.
        adapter.setItems(new ArrayList<Object>());
        messageView.setVisibility(GONE);
        listView.setVisibility(VISIBLE);
    }

    /** Replaces the list by a message, e.g. a load error. */
    public void showMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the text, while the list stays hidden.
        messageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
        listView.setVisibility(GONE);
    }

    /** The text shown when setData gets no rows. */
    public void setEmptyMessage(String message) {
        this.emptyMessage = message == null ? "" : message;
        // The empty state counts as showing only when the adapter is empty and the list is hidden;
        // in that case the new text replaces whatever showMessage put up, an error message
        // included. Set before any setData, the text is only stored, because init leaves the list
        // visible.
        if (adapter.getItemCount() == 0 && listView.getVisibility() != VISIBLE) {
            showMessage(this.emptyMessage);
        }
    }

    /** Room kept free below the last row, e.g. for a bar over the page's bottom. */
    public void setBottomPadding(int bottomPadding) {
        // Only the bottom padding changes; the other three are read back and kept.
        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), bottomPadding);
    }
}
