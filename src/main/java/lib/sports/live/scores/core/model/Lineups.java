/*
 * Groups a match's players per side into four lists: starters, substitutes who played, unused
 * substitutes and inactive players. It also carries flags for whether the lineups are confirmed
 * and complete. Every list starts empty, and teamOne is the home side, as in Event.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Lineups implements Serializable {
    public boolean confirmed;
    public boolean complete;
    public ArrayList<LineupPlayer> teamOnePlayers = new ArrayList<>();
    public ArrayList<LineupPlayer> teamOneSubstitutesPlayed = new ArrayList<>();
    public ArrayList<LineupPlayer> teamOneSubstitutesNotPlayed = new ArrayList<>();
    public ArrayList<LineupPlayer> teamOneInactivePlayers = new ArrayList<>();
    public ArrayList<LineupPlayer> teamTwoPlayers = new ArrayList<>();
    public ArrayList<LineupPlayer> teamTwoSubstitutesPlayed = new ArrayList<>();
    public ArrayList<LineupPlayer> teamTwoSubstitutesNotPlayed = new ArrayList<>();
    public ArrayList<LineupPlayer> teamTwoInactivePlayers = new ArrayList<>();
}
