/*
 * Holds one playoff tie; the participant list starts empty and is filled in order.
 */
package lib.sports.live.scores.core.model.playoff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A tie of a playoff bracket: its two participants. */
public class PlayoffEvent implements Serializable {
    public List<PlayoffParticipant> participants = new ArrayList<>();
}
