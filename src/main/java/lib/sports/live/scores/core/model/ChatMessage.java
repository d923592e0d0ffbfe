/*
 * Holds one chat line: its text, a tip, the author's hash id, name and status, an own flag and a
 * numeric type.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A message of a match chat; a system message (type TYPE_SYSTEM) comes from the chat itself. */
public class ChatMessage implements Serializable {
    public static final int TYPE_SYSTEM = 1;

    public boolean own;
    public boolean hasProfilePicture;
    public String tip = "";
    public String message = "";
    public String userHashId = "";
    public String userName = "";
    public int userStatus;
    public int type;
    /** The message's place in the chat, from 0. */
    public int position;
}
