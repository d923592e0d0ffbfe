/*
 * Holds the id and name every listed item shares, both empty by default.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** Anything the lists show by id and name: a team, a player, a league. */
public class BaseItem implements Serializable {
    public String id = "";
    public String name = "";
}
