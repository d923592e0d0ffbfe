package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class Channel implements Serializable {
    public String id = "";
    public String name = "";
    public String logo = "";
}
