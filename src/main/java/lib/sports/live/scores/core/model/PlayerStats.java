/*
 * Holds one season's appearance, goal and card counts for a player in one competition; all counts
 * start at zero.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A player's numbers in one competition and season. */
public class PlayerStats implements Serializable {
    public String competition = "";
    public String country = "";
    public String season = "";
    public int matches;
    /**
     * lineups counts starts; the substitute fields count coming on, being taken off and sitting on
     * the bench unused.
     */
    public int lineups;
    public int substituteIn;
    public int substituteOut;
    public int substituteBench;
    public int goals;
    public int assists;
    public int yellowCards;
    public int yellowRedCards;
    public int redCards;
}
