/*
 * A ListItem of type TYPE_EMPTY holding an optional text; the no-argument and Kotlin-default
 * constructors both leave the text null.
 */
package com.soldavel.android.soccerlivescores.list.items;

/** The row shown when a section has nothing; its text, or the list's default text when null. */
public class EmptyItem extends ListItem {
    public final String text;

    public EmptyItem(String text) {
        this.text = text;
    }

    public EmptyItem() {
        this(null);
    }

    /**
     * The form Kotlin callers compile to for EmptyItem(text = default): bit 1 of defaults leaves
     * the text at its default (null); marker is unused.
     */
    public EmptyItem(String text, int defaults, Object marker) {
        // For example, defaults 1 with a text still gives null, while defaults 0 keeps the text
        // given.
        this((defaults & 1) != 0 ? null : text);
    }

    @Override
    public int getViewType() {
        return TYPE_EMPTY;
    }
}
