package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class TvChannel implements Serializable {
}
