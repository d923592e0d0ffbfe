/*
 * Holds a league's standings in three views, overall, home and away, each a list of groups
 * (tables) of rows. The has methods and isEmpty treat a null list and an empty list alike, so
 * callers test for content through them instead of checking for null. Rows can be ordered by table
 * position with RowComparator. The live flag marks standings that reflect matches still being
 * played.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A league's standings: the overall, home and away tables, each a list of groups. A list is null
 * when the server sent no tournaments.
 */
public class StandingsData implements Serializable {
    public boolean live;
    public ArrayList<Group> all;
    public ArrayList<Group> home;
    public ArrayList<Group> away;

    /**
     * False both when all is null and when it has no groups, so callers need no separate null
     * check.
     */
    public boolean hasAll() {
        return all != null && !all.isEmpty();
    }

    public boolean hasHome() {
        return home != null && !home.isEmpty();
    }

    public boolean hasAway() {
        return away != null && !away.isEmpty();
    }

    /**
     * True only when none of the three views has a group. Example: all null, home empty and away
     * holding one group gives false, because hasAway is true.
     */
    public boolean isEmpty() {
        return !hasAll() && !hasHome() && !hasAway();
    }

    /** One table: its rows and the colour of each zone (position description). */
    public static class Group implements Serializable {
        /**
         * name is the group title; colors maps each zone's positionDescription to a colour, and
         * LinkedHashMap keeps zones in the order they were added.
         */
        public String name = "";
        public List<Row> rows = new ArrayList<>();
        public Map<String,Integer> colors = new LinkedHashMap<>();

        /** A team's line of the table. scoreState: 0 none, 1 lost, 2 draw, 3 won the last match. */
        public static class Row implements Serializable {
            public String id = "";
            public String name = "";
            public String translatedName = "";
            public String positionDescription = "";
            public String score = "";
            public String points = "";
            public String played = "";
            public String wins = "";
            public String draws = "";
            public String defeats = "";
            public String goalsFor = "";
            public String goalsAgainst = "";
            public String goalsDifference = "";
            public int scoreState;
            /**
             * position is the table place that RowComparator sorts on; form and color are ints
             * whose meaning is set by whoever fills the row.
             */
            public int position;
            public int form;
            public int color;
            /** Draws a line above the row: it opens a new zone. */
            public boolean separator;
            /** The last five results. */
            public String[] history;

            /** By position. */
            public static class RowComparator implements Comparator<Row>, Serializable {
                @Override
                public int compare(Row a, Row b) {
                    // Integer.compare sorts ascending without the overflow that subtraction could
                    // give. Equal positions compare as 0, so a stable sort such as
                    // Collections.sort keeps their incoming order.
                    return Integer.compare(a.position, b.position);
                }
            }
        }
    }
}
