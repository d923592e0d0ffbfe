/*
 * A ListItem of type TYPE_HEADER carrying only its title, which is fixed at construction.
 */
package com.soldavel.android.soccerlivescores.list.items;

/** A section title ("Favourites", "Suggestions", "Search results"). */
public class HeaderItem extends ListItem {
    public final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getViewType() {
        return TYPE_HEADER;
    }
}
