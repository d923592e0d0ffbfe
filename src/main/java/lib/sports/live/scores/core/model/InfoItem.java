package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class InfoItem implements Serializable {
}
