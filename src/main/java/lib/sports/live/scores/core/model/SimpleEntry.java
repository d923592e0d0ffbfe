/*
 * Holds a plain id and name pair, both starting empty.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class SimpleEntry implements Serializable {
    public String id = "";
    public String name = "";
}
