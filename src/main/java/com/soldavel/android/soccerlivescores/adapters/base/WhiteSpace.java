/*
 * Holds the pixel height of one blank spacer row for WhiteSpaceAdapter.
 */
package com.soldavel.android.soccerlivescores.adapters.base;

/** An empty row of a list, kept above or below its content (room for a bar or a banner). */
public class WhiteSpace {
    /** The row's height in pixels. */
    public final int height;

    public WhiteSpace(int height) {
        this.height = height;
    }
}
