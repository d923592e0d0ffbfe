/*
 * Holds head-to-head win and draw counts for the two teams, all starting at zero.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class WinCounts implements Serializable {
    public int teamOneWins;
    public int draws;
    public int teamTwoWins;
}
