/*
 * Holds a team's id and name for the team lists, with an ordering by name.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.Comparator;

/** A team of the team lists. */
public class Team implements Serializable {
    public String id = "";
    public String name = "";

    /** By name, ignoring case. */
    public static class DefaultComparator implements Comparator<Team>, Serializable {
        @Override
        public int compare(Team a, Team b) {
            // Case-insensitive, so "arsenal" sorts before "Barcelona" (negative result). A null
            // name on either side throws.
            return a.name.compareToIgnoreCase(b.name);
        }
    }
}
