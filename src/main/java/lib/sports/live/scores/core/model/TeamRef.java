/*
 * Holds a reference to a team with a kind, a label, the name and its localized form, and two extra
 * text lines; all start empty.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class TeamRef implements Serializable {
    public String id = "";
    public String type = "";
    public String label = "";
    public String teamName = "";
    public String detail = "";
    public String note = "";
    public String localizedTeamName = "";
}
