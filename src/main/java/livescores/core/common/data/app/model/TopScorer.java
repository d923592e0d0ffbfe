/*
 * Holds one top scorer line; rank is an int while goals and assists stay as text.
 */
package livescores.core.common.data.app.model;

import java.io.Serializable;

/** A league's top scorer: rank, player, team, goals and assists as shown. */
public class TopScorer implements Serializable {
    public int rank;
    public String playerId = "";
    public String name = "";
    public String teamName = "";
    public String goals = "";
    public String assists = "";
}
