/*
 * Holds one line of a tournament table with flags for the selected line and the promotion and
 * relegation zones.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class TournamentRow implements Serializable {
    /**
     * All four flags default false.
     */
    public boolean selected;
    public boolean promotion;
    public boolean relegation;
    public boolean highlighted;
    public String id = "";
    public String name = "";
    public String description = "";
    public String group = "";
    public int position;
    public int points;
}
