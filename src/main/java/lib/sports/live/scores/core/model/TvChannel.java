/*
 * Holds a channel's id, label and logo URL, all starting empty.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A TV channel as the channel pickers list it. */
public class TvChannel implements Serializable {
    public String id = "";
    public String label = "";
    public String imageUrl = "";
}
