/*
 * A WhiteSpace of the given height, typed for the entry lists of HeaderFooterListAdapter.
 */
package com.soldavel.android.soccerlivescores.adapters.list;

import com.soldavel.android.soccerlivescores.adapters.base.WhiteSpace;

/** An empty row of a HeaderFooterListAdapter (see WhiteSpace). */
public class ListEntry extends WhiteSpace {
    public ListEntry(int height) {
        super(height);
    }
}
