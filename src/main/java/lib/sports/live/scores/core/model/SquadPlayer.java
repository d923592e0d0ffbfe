/*
 * Holds one squad member of a team profile. It stores who the player is, where they play, and
 * their season totals.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A player of a team's squad with the season's numbers. */
public class SquadPlayer implements Serializable {
    public String id = "";
    public String name = "";
    public String number = "";
    public String position = "";
    public String positionDetail = "";
    public String country = "";
    public String nationality = "";
    /**
     * Minutes, goals and assists are kept as text as received, while the card counts below are
     * ints; convert before comparing the two kinds.
     */
    public String totalMinutesCount = "";
    public String totalGoalsCount = "";
    public String totalAssistsCount = "";
    public int totalYellowRedCardsCount;
    public int totalRedCardsCount;
    /** Matches started and matches come on as a substitute. */
    public int appearances;
    public int subAppearances;
    /**
     * injured and isCaptain default false when the source says nothing.
     */
    public boolean injured;
    public boolean isCaptain;
}
