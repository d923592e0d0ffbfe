/*
 * Holds a playoff bracket as ties keyed by a string.
 */
package lib.sports.live.scores.core.model.playoff;

import java.io.Serializable;
import java.util.HashMap;

public class Playoffs implements Serializable {
    /**
     * HashMap keeps no order; a reader that needs bracket order must sort the keys itself.
     */
    public HashMap<String,PlayoffEvent> events = new HashMap<>();
}
