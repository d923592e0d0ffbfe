/*
 * A Serializable leaderboard row whose text fields start as empty strings, so a row can be shown
 * before it is filled.
 */
package com.scores.common.data.model.user;

import java.io.Serializable;

/** A row of the predictions leaderboard: predictions made and their accuracy in percent. */
public class PredictionsUser implements Serializable {
    public String rank = "";
    public String id = "";
    public String userName = "";
    public String predictions = "";
    public String accuracy = "";
    public int status;
    public boolean hasProfilePicture;
    public boolean isMe;
    /**
     * Defaults to true; a row that must not open has to set it to false.
     */
    public boolean isEnabled = true;
}
