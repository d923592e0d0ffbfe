/*
 * Wraps one match for a list row, with flags for showing a heading and a title and the names and
 * referee to print. The event starts null, while the text fields start empty.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/**
 * A row of a match list: the match, and how the row shows it (a heading above it, the match
 * name, the referee). highlightSide "1" or "2" marks the team to highlight.
 */
public class EventItem implements Serializable {
    public Event event;
    public boolean showHeader;
    public boolean showTitle;
    public String heading = "";
    public String eventName = "";
    public String homeName = "";
    public String awayName = "";
    public String referee = "";
    public String highlightSide = "";
}
