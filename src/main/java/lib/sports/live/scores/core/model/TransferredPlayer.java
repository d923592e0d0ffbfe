/*
 * Holds one transfer in or out of a team.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A player who joined or left a team: the other team, the time and the kind of transfer. */
public class TransferredPlayer implements Serializable {
    public String id = "";
    public String name = "";
    public String team = "";
    /**
     * The time and the kind of transfer are kept as text as received.
     */
    public String transferTime = "";
    public String type = "";
}
