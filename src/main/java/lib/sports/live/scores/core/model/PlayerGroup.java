/*
 * Groups a team's players under the team name; the list starts empty and callers add players to it
 * in order.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A team's roster: the team (a "T" line) and its players (the "P" lines). */
public class PlayerGroup implements Serializable {
    public String name = "";
    public List<Player> players = new ArrayList<>();
}
