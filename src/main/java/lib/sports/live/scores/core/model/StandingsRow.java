/*
 * Holds one display row of the standings table adapter, with every figure as ready-to-show text.
 * hasSameContent lets the adapter decide whether a row's visible content changed.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A row of the standings table adapter. The numbers are texts as shown; formType 1 red, 2 green,
 * 3 gray; trend 1 up, -1 down.
 */
public class StandingsRow implements Serializable {
    public String teamId = "";
    public String teamName = "";
    public String positionInfo = "";
    public String played = "";
    public String won = "";
    public String drawn = "";
    public String lost = "";
    public String goalsFor = "";
    public String goalsAgainst = "";
    public String goalDifference = "";
    public String points = "";
    public String form = "";
    /** The zone the row belongs to; a row without its own takes the previous row's. */
    public String sectionTitle = "";
    public String sectionSubtitle = "";
    /**
     * position is the table place; positionColor is the colour of its zone marker.
     */
    public int position;
    public int positionColor;
    public int formType;
    public int trend;
    /**
     * highlighted is a display marker and is part of the content compared below.
     */
    public boolean highlighted;
    /** The row of the team the screen was opened for. */
    public boolean current;
    /** The last five results, "W", "D" or "L". */
    public String[] recentResults;

    /** True when everything the row shows is the same. */
    public boolean hasSameContent(StandingsRow other) {
        // Compares field by field. sectionTitle, sectionSubtitle and current are not compared, so
        // two rows that differ only in those count as the same. This row's strings must be
        // non-null, since equals is called on them. Arrays.equals treats two null recentResults as
        // equal and otherwise compares element by element: {"W","D"} against {"W","D"} matches,
        // {"W","D"} against {"D","W"} does not.
        return other != null
                && teamId.equals(other.teamId) && teamName.equals(other.teamName)
                && positionInfo.equals(other.positionInfo) && played.equals(other.played)
                && won.equals(other.won) && drawn.equals(other.drawn) && lost.equals(other.lost)
                && goalsFor.equals(other.goalsFor) && goalsAgainst.equals(other.goalsAgainst)
                && goalDifference.equals(other.goalDifference) && points.equals(other.points)
                && form.equals(other.form) && position == other.position
                && positionColor == other.positionColor && formType == other.formType
                && trend == other.trend && highlighted == other.highlighted
                && Arrays.equals(recentResults, other.recentResults);
    }
}
