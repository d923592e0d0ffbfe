/*
 * Stacks a RecyclerView and an empty-text TextView in a FrameLayout and shows exactly one of them
 * based on whether users are present. The FavoriteListAdapter holds the rows; both
 * setEventListener overloads install an adapter listener that forwards to the screen and then
 * re-checks the adapter's item count. hasData remembers the last emptiness decision so that
 * setNoDataText can reapply it. The empty text appears only once it has been set to something
 * non-empty.
 */
package com.soldavel.android.soccerlivescores.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.adapters.FavoriteListAdapter;

import lib.sports.live.scores.core.model.FollowingUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user profile listing users (the followed users or the followers) with a text when
 * there are none. In edit mode each row gets a remove button; removing drops the row and tells the
 * listener. The two profile screens name the listener's callbacks differently, so both listener
 * types are taken.
 */
public class FollowingUsersView extends FrameLayout {

    /** The listener of ui/menu's profile screen. */
    public interface FollowingUsersListener {
        void onUserClicked(FollowingUser user);

        void onUserRemoved(String userHash);
    }

    /** The listener of the fragments' profile screen. */
    public interface EventListener {
        void onUserClick(FollowingUser user);

        void onRemoveClick(String userHash);
    }

    private RecyclerView listView;
    private TextView emptyView;
    private FavoriteListAdapter adapter;
    /**
     * Last value passed to updateEmptyState; starts false, so the list is treated as empty until
     * setData.
     */
    private boolean hasData;

    public FollowingUsersView(Context context) {
        super(context);
        init(context);
    }

    public FollowingUsersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // Lets rows scroll into the bottom padding set by setBottomPadding instead of being
        // clipped above it.
        listView.setClipToPadding(false);
        adapter = new FavoriteListAdapter(context);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        emptyView.setPadding(padding, padding, padding, padding);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEventListener(final FollowingUsersListener listener) {
        // A null listener clears the adapter's listener instead of wrapping it.
        adapter.setListener(listener == null ? null : new FavoriteListAdapter.FavoriteListener() {
            @Override
            public void onItemClicked(FollowingUser item) {
                listener.onUserClicked(item);
            }

            @Override
            public void onItemRemoved(String key) {
                listener.onUserRemoved(key);
                // The count is read after the screen is told, so removing the last user switches
                // to the empty text.
                updateEmptyState(adapter.getItemCount() > 0);
            }
        });
    }

    public void setEventListener(final EventListener listener) {
        adapter.setListener(listener == null ? null : new FavoriteListAdapter.FavoriteListener() {
            @Override
            public void onItemClicked(FollowingUser item) {
                listener.onUserClick(item);
            }

            @Override
            public void onItemRemoved(String key) {
                listener.onRemoveClick(key);
                updateEmptyState(adapter.getItemCount() > 0);
            }
        });
    }

    public void setData(List<FollowingUser> users) {
        // A null list is passed on as an empty list.
        adapter.setItems(users == null ? new ArrayList<FollowingUser>() : users);
        // Emptiness is judged on the given list, not on the adapter's count.
        updateEmptyState(users != null && !users.isEmpty());
    }

    /** In edit mode rows show their remove button and no longer open the user. */
    public void setEditMode(boolean editMode) {
        adapter.setSelectable(editMode);
    }

    /** The text shown while the list is empty. */
    public void setNoDataText(String text) {
        emptyView.setText(text);
        // Reapplies the last state, so text set after an empty setData, or before any setData,
        // becomes visible right away.
        updateEmptyState(hasData);
    }

    /** Room kept free below the last row, e.g. for a bar over the page's bottom. */
    public void setBottomPadding(int bottomPadding) {
        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), bottomPadding);
    }

    private void updateEmptyState(boolean hasData) {
        this.hasData = hasData;
        // The list is hidden whenever there is no data, even when no empty text has been set.
        listView.setVisibility(hasData ? VISIBLE : GONE);
        CharSequence text = emptyView.getText();
        // The empty view shows only when there is no data and a non-empty text is set; otherwise
        // nothing is visible.
        emptyView.setVisibility(!hasData && text != null && text.length() > 0 ? VISIBLE : GONE);
    }
}
