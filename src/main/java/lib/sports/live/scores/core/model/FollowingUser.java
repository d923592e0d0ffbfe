/*
 * Holds a user profile as the profile call returns it: identity, picture, text stats such as
 * points, level and win rate, prediction counters, role and ad flags, and lists of badges,
 * favourites, watchlist ids and other users. followingUsers and userFollowers hold this same type,
 * so one profile can carry partial profiles of other users. followersCount and points arrive as
 * text, while the prediction counters are ints.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A user's profile as the profile call returns it; the followed and following users hold a part of it. */
public class FollowingUser implements Serializable {
    public String id = "";
    public String name = "";
    public String userName = "";
    public String profilePicture = "";
    public String defaultPhotoUrl = "";
    public String userCountry = "";
    public String description = "";
    public String about = "";
    public String followersCount = "";
    public String points = "";
    public String pointsForNextLevel = "";
    public String level = "";
    public String predictions = "";
    public String predictionsWon = "";
    public String winRate = "";
    public String lastSeenEventId = "";
    public String rankingEventId = "";
    public String pushDeviceType = "";
    public int status;
    public int pendingPredictions;
    public int predictionTotal;
    /** -1 when online, 0 when unknown, else the time last seen. */
    public long lastSeen;
    public long notificationDefaults;
    /** -1 while the user has no rank yet. */
    public long globalRank = -1L;
    /** The numeric user id; -1 when unknown. */
    public long userId = -1L;
    public boolean isMe;
    public boolean hasProfilePicture;
    public boolean hasNoAds;
    public boolean isModerator;
    public boolean isTvScheduleMaintainer;
    /** A private profile that others cannot open. */
    public boolean locked;
    public List<String> badges = new ArrayList<>();
    public List<League> favoriteLeagues = new ArrayList<>();
    public List<Category> favoritePlayers = new ArrayList<>();
    public List<FavoriteTeam> favoriteTeams = new ArrayList<>();
    /**
     * Nested profiles of the same type; each nested profile carries its own lists, which start
     * empty.
     */
    public List<FollowingUser> followingUsers = new ArrayList<>();
    public List<FollowingUser> userFollowers = new ArrayList<>();
    public List<String> watchlist = new ArrayList<>();
}
