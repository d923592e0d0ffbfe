/*
 * Says whether a match is on TV and lists the channels.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TvInfo implements Serializable {
    public boolean available;
    /**
     * Starts empty; available is a separate flag and is not derived from this list.
     */
    public ArrayList<Channel> channels = new ArrayList<>();
}
