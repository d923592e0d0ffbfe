/*
 * A plain leaderboard row, Serializable so it can be passed in intents or bundles. Its text fields
 * start as empty strings rather than null.
 */
package com.scores.common.data.model.user;

import java.io.Serializable;

/** A row of the points leaderboard; rank "--" beyond the top 50, isEnabled false for a row not to open. */
public class PointsUser implements Serializable {
    public String rank = "";
    public String id = "";
    public String userName = "";
    public String points = "";
    public int status;
    public boolean hasProfilePicture;
    public boolean isMe;
    /**
     * Defaults to true, so a row opens unless this is set to false.
     */
    public boolean isEnabled = true;
}
