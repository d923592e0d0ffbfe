/*
 * Holds a match's referee, stadium and crowd facts; strings start empty and the counts start at
 * zero when not set.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class MatchInfo implements Serializable {
    public String refereeName = "";
    public String refereeCountry = "";
    public String refereeLocalizedCountry = "";
    public String stadiumName = "";
    public String stadiumLocation = "";
    /**
     * True when the match is played on ground that is neither team's home.
     */
    public boolean neutral;
    public int capacity;
    public int spectators;
}
