/*
 * A plain serializable commentary record of a match. Its fields are set directly, and its strings
 * start empty rather than null.
 */
package shared.data.core.model.base.entities;

import java.io.Serializable;

/**
 * An entry of a match's commentary: its time (milliseconds, as text), title and text, the kind of
 * moment, and an optional image (imageId the picture, imageType its size).
 */
public class MatchEvent implements Serializable {
    /**
     * These are the kinds that type can hold under a name; no other numbers are named here.
     */
    public static final int TYPE_GOAL = 1;
    public static final int TYPE_CANCELLED_GOAL = 2;
    public static final int TYPE_SUBSTITUTION = 3;
    public static final int TYPE_WHISTLE = 4;

    public int matchId;
    public int type;
    public String timestamp = "";
    public String title = "";
    public String text = "";
    /** The short live news line; empty when there is none. */
    public String immediateNewsText = "";
    public boolean important;
    public boolean highlighted;
    public boolean marked;
    public boolean hasImage;
    public String imageId = "";
    public int imageType;
}
