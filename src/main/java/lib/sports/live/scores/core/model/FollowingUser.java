package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class FollowingUser implements Serializable {
    public String id = "";
    public String name = "";
    public String userName = "";
    public String profilePicture = "";
    public String userCountry = "";
}
