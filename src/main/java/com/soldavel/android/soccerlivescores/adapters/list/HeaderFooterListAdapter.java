/*
 * Maps WhiteSpaceAdapter's content calls onto getItemCount and getItemView, the only two methods a
 * subclass implements. The bridging overrides are final, so a subclass cannot bypass them.
 */
package com.soldavel.android.soccerlivescores.adapters.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.soldavel.android.soccerlivescores.adapters.base.WhiteSpaceAdapter;

import java.util.List;

/**
 * A list adapter with empty rows before and after its items (WhiteSpaceAdapter), for subclasses
 * that name their content rows items.
 */
public abstract class HeaderFooterListAdapter extends WhiteSpaceAdapter {

    /**
     * entries and entriesWhenEmpty are handed to WhiteSpaceAdapter unchanged.
     */
    protected HeaderFooterListAdapter(Context context, List<ListEntry> entries, boolean entriesWhenEmpty) {
        super(context, entries, entriesWhenEmpty);
    }

    public abstract int getItemCount();

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public final int getContentCount() {
        // The content count is always the subclass's item count.
        return getItemCount();
    }

    @Override
    public final View getContentView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
