/*
 * Holds one team's line of a league table, with every figure an int. goalDifference is stored as
 * given, not worked out from goalsFor and goalsAgainst.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class Standings implements Serializable {
    public String teamId = "";
    public String teamName = "";
    public String group = "";
    public int position;
    public int played;
    public int won;
    public int drawn;
    public int lost;
    public int goalsFor;
    public int goalsAgainst;
    public int goalDifference;
    public int points;
    /**
     * The change in table place; its sign convention is not fixed by this class.
     */
    public int positionChange;
}
