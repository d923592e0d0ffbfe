/*
 * Binds the presenter's flat list of rows to a RecyclerView. It asks LeaguesListPresenter for the
 * items on every call, so the adapter keeps no copy of its own. Each row is either a section
 * header or a League, chosen by the item's class. Taps on headers and stars go to the
 * LeaguesAdapterListener, while league taps, search and reordering go straight to the presenter.
 * An ItemTouchHelper attached in the constructor moves League rows only while the presenter
 * reports sorting mode, and a drag starts only from the handle's touch. After setAnimate(true),
 * each row fades in once.
 */
package com.soldavel.android.soccerlivescores.adapters.leagues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.views.ImageLoadHelper;

import java.util.List;

import app.profile.presenter.LeaguesListPresenter;
import lib.sports.live.scores.core.model.League;

/**
 * The rows of the leagues list, as LeaguesListPresenter builds them: section headers that
 * collapse, and leagues with a favourite star. In sorting mode the leagues are dragged by their
 * handle to reorder them.
 */
public class LeaguesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the user did to the list. */
    public interface LeaguesAdapterListener {
        /**
         * Called from the star when the league was not a favourite at bind time. The adapter does
         * not change the star itself, so the row shows the new state only after it is bound again.
         */
        void onLeagueFavoriteAdded(League league);

        /**
         * collapse is the opposite of the section's collapsed flag at bind time: a collapsed
         * section asks to expand (false), and an open one asks to collapse (true).
         */
        void onSectionToggled(String sectionName, boolean collapse);

        void onLeagueFavoriteRemoved(League league);

        /** A drag started (true) or ended (false). */
        void onSortingChanged(boolean isSorting);
    }

    /**
     * The view type follows the item's class: a League is TYPE_LEAGUE, and any other item is
     * treated as a section.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_LEAGUE = 1;

    private final Context context;
    private final LayoutInflater inflater;
    private final LeaguesListPresenter presenter;
    private final LeaguesAdapterListener listener;
    /**
     * Attached to the RecyclerView passed to the constructor; LeagueHolder uses it to start a drag
     * from the handle.
     */
    private final ItemTouchHelper touchHelper;
    private boolean animate = false;
    /**
     * The highest position faded in since the last setAnimate. Positions at or below it bind
     * without animation, so scrolling back up does not fade rows again.
     */
    private int lastAnimated = -1;

    public LeaguesAdapter(Context context, RecyclerView recyclerView, LeaguesListPresenter presenter, LeaguesAdapterListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.listener = listener;
        this.touchHelper = new ItemTouchHelper(new DragCallback());
        this.touchHelper.attachToRecyclerView(recyclerView);
    }

    /** Whether rows appearing after the next change slide in. */
    public void setAnimate(boolean animate) {
        this.animate = animate;
        // Reset so that every position from 0 counts as new after the next change.
        this.lastAnimated = -1;
    }

    /** Shows only the leagues whose name or country holds the text; an empty text shows them all. */
    public void filterLeagues(String text) {
        // Whitespace-only text counts as empty, so "  " closes the search rather than searching
        // for spaces.
        if (text.trim().isEmpty()) {
            presenter.onSearchClosed();
        } else {
            // Called before the query on every non-empty change, not only the first.
            presenter.onSearchOpened();
            presenter.onSearchQueryChanged(text);
        }
    }

    /**
     * Read fresh from the presenter each time, so count, type and bind all see the list it holds
     * now. The presenter's list must therefore change before any notify call.
     */
    private List<Object> items() {
        return presenter.getItems();
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    @Override
    public int getItemViewType(int position) {
        return items().get(position) instanceof League ? TYPE_LEAGUE : TYPE_SECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new SectionHolder(inflater.inflate(R.layout.list_item_leagues_header, parent, false));
        }
        return new LeagueHolder(inflater.inflate(R.layout.list_item_leagues, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type was chosen from this same item in getItemViewType, so the casts below
        // match as long as the list has not changed in between.
        Object item = items().get(position);
        if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).bind((LeaguesListPresenter.Section) item);
        } else {
            ((LeagueHolder) holder).bind((League) item);
        }
        // Example: after setAnimate(true), positions 0 to 5 fade in as they bind. If position 3
        // binds again, it is not above lastAnimated (5), so no fade starts.
        if (animate && position > lastAnimated) {
            lastAnimated = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(200).start();
        }
    }

    private class SectionHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView arrow;

        SectionHolder(View view) {
            super(view);
            name = view.findViewById(R.id.leagues_section_name);
            arrow = view.findViewById(R.id.arrowLeagueExpandCollapse);
        }

        void bind(final LeaguesListPresenter.Section section) {
            name.setText(section.name);
            // The arrow shows what a tap will do: expand-more while collapsed, expand-less while
            // open.
            arrow.setImageResource(section.collapsed ? R.drawable.ic_expand_more_black_48dp : R.drawable.ic_expand_less_black_48dp);
            // The listener is replaced on every bind, so a reused holder's click uses the section
            // it shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSectionToggled(section.name, !section.collapsed);
                }
            });
        }
    }

    private class LeagueHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView country;
        final ImageView flag;
        final ImageView favorite;
        final ImageView dragHandle;

        LeagueHolder(View view) {
            super(view);
            name = view.findViewById(R.id.league_name);
            country = view.findViewById(R.id.league_country);
            flag = view.findViewById(R.id.league_flag);
            favorite = view.findViewById(R.id.league_favourite_indicator);
            dragHandle = view.findViewById(R.id.league_drag_handle);
        }

        void bind(final League league) {
            name.setText(league.name);
            // The localized country is preferred; an empty one falls back to the plain country
            // name.
            country.setText(league.localizedCountry.isEmpty() ? league.country : league.localizedCountry);
            // The flag is named after countryKey, or after the country name when the key is empty.
            String flagCode = league.countryKey.isEmpty() ? league.country : league.countryKey;
            // The name is lower-cased and appended to ApiClient.getApiKey(); for example,
            // countryKey "ES" gives ".../assets/flags/128/es.png". With both fields empty, null is
            // passed instead of a URL, along with the placeholder resource.
            ImageLoadHelper.loadImage(context, flagCode.isEmpty() ? null
                    : ApiClient.getApiKey() + "assets/flags/128/" + flagCode.toLowerCase() + ".png", R.drawable.flag_placeholder, flag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onLeagueClicked(league);
                }
            });
            // Both branches set every view and listener, because a holder reused across sorting
            // and normal mode would otherwise keep the other mode's state.
            if (presenter.isSortingMode()) {
                favorite.setVisibility(View.GONE);
                dragHandle.setVisibility(View.VISIBLE);
                dragHandle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the down event starts the drag. Returning false leaves the rest of
                        // the touch for ItemTouchHelper to follow.
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            touchHelper.startDrag(LeagueHolder.this);
                        }
                        return false;
                    }
                });
            } else {
                dragHandle.setVisibility(View.GONE);
                // Cleared so that a reused holder's hidden handle cannot start a drag once sorting
                // mode is over.
                dragHandle.setOnTouchListener(null);
                favorite.setVisibility(View.VISIBLE);
                // Read once at bind time: the click adds or removes based on this snapshot, so the
                // row must be bound again after the favourites change for the next tap to toggle
                // back.
                final boolean isFavorite = presenter.isFavorite(league);
                favorite.setImageResource(isFavorite ? R.drawable.icon_star_checked : R.drawable.icon_star_unchecked);
                favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFavorite) {
                            listener.onLeagueFavoriteRemoved(league);
                        } else {
                            listener.onLeagueFavoriteAdded(league);
                        }
                    }
                });
            }
        }
    }

    /** Drags by the handle only, in sorting mode. */
    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Sections, and every row outside sorting mode, get no movement flags, so they cannot
            // be picked up. The swipe flags below are always 0, which disables swiping.
            if (!presenter.isSortingMode() || !(viewHolder instanceof LeagueHolder)) {
                return 0;
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Off because drags start only from the handle's ACTION_DOWN in LeagueHolder.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // Positions are read from the holders at the moment of the move. The presenter
            // reorders its list first, so the data read after notifyItemMoved is already in the
            // new order.
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            presenter.moveLeague(fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper the move was applied, so the drag continues
            // from the new position.
            return true;
        }

        /**
         * Required by the callback; it never fires, because the swipe flags are always 0.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Only the drag state reports a start; the release is reported through clearView.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                listener.onSortingChanged(true);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Reported when ItemTouchHelper is done with a row after it is released.
            listener.onSortingChanged(false);
        }
    }
}
