/*
 * Holds one match in a team's match list: both sides with ids, names and scores, the result code,
 * status, league and country, and the kick-off. Scores stay as text, and getScore joins them for
 * display.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/**
 * A past or coming match of a team. result is the winner: "1" the first (home) team, "2" the
 * second, anything else a draw; time the kick-off in milliseconds, dateText its text.
 */
public class TeamMatch implements Serializable {
    public String id = "";
    public String teamOneId = "";
    public String teamOneName = "";
    public String teamOneScore = "";
    public String teamTwoId = "";
    public String teamTwoName = "";
    public String teamTwoScore = "";
    /**
     * Read as given in the class comment: "1" home win, "2" away win, any other value a draw.
     */
    public String result = "";
    public String status = "";
    public String dateText = "";
    public String country = "";
    public String leagueName = "";
    public String teamOneLocalizedName = "";
    public String teamTwoLocalizedName = "";
    public String localizedCountry = "";
    public long time;
    /** The id of the team whose games the list shows. */
    public String eventTeamKey = "";
    public String note = "";

    /** "teamOneScore - teamTwoScore". */
    public String getScore() {
        // Plain concatenation: "2" and "1" give "2 - 1", and two empty scores give " - ", so
        // callers hide it for unplayed matches.
        return teamOneScore + " - " + teamTwoScore;
    }
}
