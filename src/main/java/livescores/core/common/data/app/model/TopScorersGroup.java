/*
 * Holds a named list of top scorers that starts empty and keeps insertion order.
 */
package livescores.core.common.data.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A league's top scorers list, e.g. of one competition stage. */
public class TopScorersGroup implements Serializable {
    public String name = "";
    public List<TopScorer> scorers = new ArrayList<>();
}
