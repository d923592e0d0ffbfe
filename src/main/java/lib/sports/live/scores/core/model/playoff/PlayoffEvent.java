package lib.sports.live.scores.core.model.playoff;

import java.io.Serializable;

public class PlayoffEvent implements Serializable {
}
