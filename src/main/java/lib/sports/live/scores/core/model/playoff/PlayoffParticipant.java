/*
 * Holds one side of a playoff tie; the name starts empty and toBeDecided false.
 */
package lib.sports.live.scores.core.model.playoff;

import java.io.Serializable;

/** A side of a playoff tie; toBeDecided while the team is not known yet, goals null before the match. */
public class PlayoffParticipant implements Serializable {
    public String name = "";
    public boolean toBeDecided;
    /**
     * Boxed so that "not played" (null) differs from a 0 score.
     */
    public Integer goals;
}
