/*
 * A plain serializable holder. Every text field defaults to "", so it can be read without null
 * checks.
 */
package core.base.common.shared.data.match;

import java.io.Serializable;

/** A coming match of the watchlist that a reminder notification announces. */
public class WatchlistMatch implements Serializable {
    public String eventId = "";
    public String homeTeamId = "";
    public String homeTeamName = "";
    public String awayTeamName = "";
    /** The kick-off time as shown, e.g. "20:45". */
    public String kickOffTime = "";
    /** Today is the match day; or the match kicks off now. */
    public boolean isMatchDay;
    public boolean isKickOff;

    /** "Home - Away". */
    public String getTitle() {
        // Joins the two names with " - ". With the default empty names it returns " - ".
        return homeTeamName + " - " + awayTeamName;
    }
}
