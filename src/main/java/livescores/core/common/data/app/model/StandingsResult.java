/*
 * Holds a single flag from a standings load, false by default.
 */
package livescores.core.common.data.app.model;

import java.io.Serializable;

/** The result of a standings load; flag tells whether the league has standings to show. */
public class StandingsResult implements Serializable {
    public boolean flag;
}
