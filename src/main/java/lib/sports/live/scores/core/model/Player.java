package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class Player extends Category implements Serializable {
    public String number = "";
    public String position = "";
    public String team = "";
}
