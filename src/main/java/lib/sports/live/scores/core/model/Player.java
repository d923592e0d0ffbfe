/*
 * Extends the inherited Category fields with the shirt number, the team's name and the team's logo
 * URL, all starting empty.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A player of a squad or a search result: a Category with the shirt number and the team. */
public class Player extends Category implements Serializable {
    public String number = "";
    public String team = "";
    public String teamLogoUrl = "";
}
