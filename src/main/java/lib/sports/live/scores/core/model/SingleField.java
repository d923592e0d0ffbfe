/*
 * Wraps one text value that starts empty.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class SingleField implements Serializable {
    public String value = "";
}
