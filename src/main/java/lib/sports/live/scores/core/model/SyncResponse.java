/*
 * Holds the user profile and favourites returned by a sync. The text fields and the lists start
 * empty instead of null, so a short response still leaves safe defaults.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncResponse implements Serializable {
    public String status = "";
    public String photoUrl = "";
    public String countryLabel = "";
    public String displayName = "";
    /** The user's name (AppState.User.name). */
    public String name = "";
    public String avatarUrl = "";
    public String rank = "";
    public String level = "";
    public String points = "";
    /**
     * isPrivate and verified default false when the sync omits them.
     */
    public boolean isPrivate;
    public boolean verified;
    public List<League> leagues = new ArrayList<>();
    public List<FavoriteTeam> favoriteTeams = new ArrayList<>();
    public List<Category> teams = new ArrayList<>();
    public List<FollowingUser> followingUsers = new ArrayList<>();
    /**
     * Holds FollowingUser entries despite its name, unlike leagues above, which holds League.
     */
    public List<FollowingUser> favoriteLeagues = new ArrayList<>();
    /**
     * Boxed Long starting at 0L; since it is public it can still be set to null, so unbox with
     * care.
     */
    public Long notificationFlags = 0L;
    /**
     * A list of team id texts.
     */
    public ArrayList<String> teamSubscriptions = new ArrayList<>();
}
