package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    public boolean own;
    public boolean hasProfilePicture;
    public String tip = "";
    public String message = "";
    public String userHashId = "";
    public String userName = "";
    public int userStatus;
}
