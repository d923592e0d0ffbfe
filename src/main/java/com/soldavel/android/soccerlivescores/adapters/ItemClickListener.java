/*
 * Forwards a click to the owning DraggableListAdapter's remove handler, passing the row's view
 * holder and tag captured at construction along with the clicked view.
 */
package com.soldavel.android.soccerlivescores.adapters;

public final class ItemClickListener implements android.view.View.OnClickListener {

    public final DraggableListAdapter owner;
    public final DraggableListAdapter.ItemViewHolder handler;
    public final java.lang.Object tag;

    public ItemClickListener(DraggableListAdapter owner, DraggableListAdapter.ItemViewHolder handler, java.lang.Object tag) {
        super();
        this.owner = owner;
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Both holder and tag are fixed when the listener is built.
        this.owner.onRemoveClicked(this.handler, this.tag, view);
    }
}
