package lib.sports.live.scores.core.model.playoff;

import java.io.Serializable;

public class PlayoffParticipant implements Serializable {
    public String name = "";
}
