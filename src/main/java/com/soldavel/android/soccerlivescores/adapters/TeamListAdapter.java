/*
 * Shows a checkable list of teams or leagues. items is the full list and shown is the filtered
 * subset the ListView sees. selectedItems records the checked items by id and is read directly by
 * the caller. The check state lives only in selectedItems, so it survives filtering and row
 * recycling.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import lib.sports.live.scores.core.AppSettings;
import lib.sports.live.scores.core.model.BaseItem;

/**
 * The teams and leagues the user can follow, each with a check mark; a tap checks or unchecks.
 * The checked ones are in selectedItems by id. filter narrows the rows to names holding a text.
 */
public class TeamListAdapter extends BaseAdapter {
    /** The checked items by id, in the order they were checked. */
    public final LinkedHashMap<String, BaseItem> selectedItems = new LinkedHashMap<>();

    /**
     * Kept as the unfiltered source that filter rebuilds shown from each time.
     */
    private final LayoutInflater inflater;
    private final List<BaseItem> items;
    /**
     * What the ListView sees; getCount, getItem and getView index into it, not into items.
     */
    private final List<BaseItem> shown = new ArrayList<>();

    /**
     * @param items       the items to choose from
     * @param selectedIds the ids checked at the start
     */
    public TeamListAdapter(Context context, AppSettings settings, List<BaseItem> items, List<String> selectedIds) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        for (BaseItem item : items) {
            // Ids in selectedIds that match no item are ignored. An item whose id appears twice in
            // items ends up as the last such item in the map.
            if (selectedIds.contains(item.id)) {
                selectedItems.put(item.id, item);
            }
        }
        // Everything is shown until filter is first called.
        shown.addAll(items);
    }

    /** Shows the items whose name holds the text (letter case ignored); "" shows all. */
    public void filter(String text) {
        // A null or blank text gives an empty needle, which shows every item.
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        shown.clear();
        for (BaseItem item : items) {
            // A case-insensitive substring match: the text "ARS" matches "Arsenal" and "Barsa".
            if (needle.isEmpty() || item.name.toLowerCase(Locale.getDefault()).contains(needle)) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public BaseItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position within the filtered list, so an id changes whenever filter changes the
        // rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; the lines below reset its text, check state and listener
        // for the current item.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        final BaseItem item = shown.get(position);
        row.setText(item.name);
        row.setChecked(selectedItems.containsKey(item.id));
        // Set on every bind, so a recycled row toggles the item it is now showing.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns null when the id was not checked, so one call both unchecks a
                // checked item and tells the code to check an unchecked one.
                if (selectedItems.remove(item.id) == null) {
                    selectedItems.put(item.id, item);
                }
                ((CheckedTextView) v).setChecked(selectedItems.containsKey(item.id));
            }
        });
        return row;
    }
}
