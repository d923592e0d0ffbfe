/*
 * Holds one table of a league's fixture standings with its id, title and rows in insertion order.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One table of a league's fixture standings (an "S" line) with its rows (the "E" lines). */
public class StandingsGroup implements Serializable {
    public String id = "";
    public String name = "";
    public List<StandingsRow> rows = new ArrayList<>();
}
