/*
 * Turns a subclass's content into a ListView sequence of header spacers, then content rows, then
 * footer spacers. Each position is classified by comparing it with getHeaderCount and
 * getContentCount. getView hands content positions to getContentView, offset so the content starts
 * at 0, and builds plain Views for the spacers. The subclass's counts are read on every call, so
 * they must not change between the list's calls without notifyDataSetChanged.
 */
package com.soldavel.android.soccerlivescores.adapters.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose content rows have empty rows before (header) and after (footer) them.
 * Subclasses give the content and how many empty rows go before and after; the i-th empty row
 * takes the height of the i-th WhiteSpace given (counted over header then footer), the last one's
 * when there are fewer, 64dp when none.
 */
public abstract class WhiteSpaceAdapter extends BaseAdapter {
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_SPACE = 1;
    /**
     * Converted with the display density: at density 2.0 the fallback spacer is 128 pixels tall.
     */
    private static final int DEFAULT_SPACE_DP = 64;

    private final Context context;
    /**
     * A copy of the constructor's list, so later changes to the caller's list do not affect the
     * heights.
     */
    private final List<WhiteSpace> spaces = new ArrayList<>();
    /**
     * When false, a list with no content reports zero rows.
     */
    private final boolean spacesWhenEmpty;

    /**
     * @param spaces          the heights of the empty rows; may be null
     * @param spacesWhenEmpty whether the empty rows stay when there is no content (else the list
     *                        is empty, so its empty view shows)
     */
    protected WhiteSpaceAdapter(Context context, List<? extends WhiteSpace> spaces, boolean spacesWhenEmpty) {
        this.context = context;
        if (spaces != null) {
            this.spaces.addAll(spaces);
        }
        this.spacesWhenEmpty = spacesWhenEmpty;
    }

    public abstract int getContentCount();

    public abstract View getContentView(int position, View convertView, ViewGroup parent);

    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    @Override
    public int getCount() {
        int content = getContentCount();
        // With no content and spacesWhenEmpty false, the headers and footers are dropped too, so
        // the count is 0.
        if (content == 0 && !spacesWhenEmpty) {
            return 0;
        }
        return getHeaderCount() + content + getFooterCount();
    }

    /**
     * Content occupies positions [header, header + content). With 2 headers and 3 content rows,
     * positions 2 to 4 are content.
     */
    private boolean isContent(int position) {
        int header = getHeaderCount();
        return position >= header && position < header + getContentCount();
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the ListView from recycling a spacer View into a content row or the other
        // way round.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isContent(position) ? TYPE_CONTENT : TYPE_SPACE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Spacers are never enabled, so the list must ask isEnabled for each position.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return isContent(position);
    }

    /** The content row's position among the content, or null for an empty row. */
    @Override
    public Object getItem(int position) {
        // The returned value is the offset within the content, as an Integer: with 2 headers,
        // position 3 gives 1.
        return isContent(position) ? position - getHeaderCount() : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isContent(position)) {
            return getContentView(position - getHeaderCount(), convertView, parent);
        }
        // Footer spacers are indexed after the headers. With 2 headers and 3 content rows,
        // position 5 gives index 2, so the spacers are numbered 0 to 3 in order.
        int index = position < getHeaderCount() ? position : position - getContentCount();
        // A recycled convertView here can only be a spacer, because the view types keep content
        // rows apart.
        View space = convertView != null ? convertView : new View(context);
        // The height is set again on every bind, since a recycled spacer may have had a different
        // index.
        space.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceHeight(index)));
        return space;
    }

    private int spaceHeight(int index) {
        if (spaces.isEmpty()) {
            return Math.round(DEFAULT_SPACE_DP * context.getResources().getDisplayMetrics().density);
        }
        // An index past the end reuses the last height. With heights [40, 80], spacers 0, 1 and 2
        // are 40, 80 and 80 pixels tall.
        return spaces.get(Math.min(index, spaces.size() - 1)).height;
    }
}
