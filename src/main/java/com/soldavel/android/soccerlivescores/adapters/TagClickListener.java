/*
 * Forwards a click to the owning DraggableListAdapter's onItemClicked, passing the tag fixed at
 * construction together with the clicked view.
 */
package com.soldavel.android.soccerlivescores.adapters;

public final class TagClickListener implements android.view.View.OnClickListener {

    public final DraggableListAdapter owner;
    public final java.lang.Object tag;

    public TagClickListener(DraggableListAdapter owner, java.lang.Object tag) {
        super();
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.owner.onItemClicked(this.tag, view);
    }
}
