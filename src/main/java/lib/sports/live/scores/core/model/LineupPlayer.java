/*
 * Describes one player in a lineup: shirt number, name, goals and cards as text, a position type,
 * pitch coordinates x and y, and substitution details.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class LineupPlayer implements Serializable {
    public String id = "";
    public String number = "";
    public String name = "";
    public String goals = "";
    public String yellowCards = "";
    public String redCards = "";
    public String positionType = "";
    public String substituteId = "";
    public String substitutedMinute = "";
    public int x;
    public int y;
    public boolean substituted;
    public boolean substitutedIn;
    /**
     * Boxed, so it stays null unless a minute is set.
     */
    public Integer minuteIn;
    public String imageUrl = "";
    /** The player who came on for this one. */
    public String substituteName = "";
}
