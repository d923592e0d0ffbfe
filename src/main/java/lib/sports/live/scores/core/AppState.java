package lib.sports.live.scores.core;

import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;
import lib.sports.live.scores.core.model.League;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The process-wide state: the device and version, the settings the screens read, the signed-in
 * user and the data loaded for them. AppPreferences fills it at start-up and saves its changes.
 */
public class AppState implements Serializable {
    private static AppState instance;

    public boolean initialized;
    public boolean firstRun;
    public boolean ready;
    public boolean largeScreen;
    public boolean showAds;
    public boolean offlineMode;
    public boolean darkTheme;
    public boolean showMatchStatus;
    public boolean sortAscending;
    public boolean hasPurchase;
    public boolean showTips;
    public boolean autoRefresh;
    public boolean debugMode;
    public boolean soundOn;
    public boolean showLogos;
    public boolean showFlags;
    public boolean forceUtc;
    public int mainColor;
    public int secondaryColor;
    public int tertiaryColor;
    public int startTab;
    public int densityDpi;
    public float density;
    public String versionName = "";
    public String versionCode = "";
    public String deviceId = "";
    public String pushId = "";
    public String localUserId = "";
    public String userKey = "";
    public String uniqueId = "";
    public String language = "";
    public String leaguePrefs = "";
    public String matchPrefs = "";
    public String countryPrefs = "";
    public String tvPrefs = "";
    public String rulesPrefs = "";
    public String rankPrefs = "";
    public String statsPrefs = "";
    public String sortTeam = "";
    public String sortLeague = "";
    public String sortCountry = "";
    public String sortMatch = "";
    public String sortRank = "";
    public ArrayList<String> teamSubscriptions = new ArrayList<>();
    public HashSet<String> selectedIds = new HashSet<>();
    public HashMap<String,Integer> matchIndex = new HashMap<>();
    public HashMap<String,Integer> teamIndex = new HashMap<>();
    public HashMap<String,Integer> leaguesOrderIndex = new HashMap<>();
    public HashMap<String,Integer> favoriteLeaguesOrderIndex = new HashMap<>();
    public LeagueData leagueData = new LeagueData();
    public User user = new User();
    public Settings settings = new Settings();
    public NotificationSettings notificationSettings = new NotificationSettings();
    public ExtraNotifications extraNotifications = new ExtraNotifications();

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /** The signed-in user; an empty id means nobody is signed in. */
    public static class User implements Serializable {
        public String id = "";
        public String name = "";
        public String photoUrl = "";
        public String countryLabel = "";
        public String rank = "";
        public String level = "";
        public String points = "";
        public String displayName = "";
        public String avatarUrl = "";
        public boolean isPrivate;
        public boolean verified;
        public List<League> leagues = new ArrayList<>();
        public List<FavoriteTeam> favoriteTeams = new ArrayList<>();
        public List<Category> teams = new ArrayList<>();
        public List<FollowingUser> followingUsers = new ArrayList<>();
        public List<FollowingUser> favoriteLeagues = new ArrayList<>();
        public List<String> followedIds = new ArrayList<>();
    }

    /** Every league, by country, as the server lists them. */
    public static class LeagueData implements Serializable {
        public List<League> leagues = new ArrayList<>();
    }

    /** The user's settings that the server keeps too. */
    public static class Settings implements Serializable {
        public String identifier = "";
        public Watchlist watchlist = new Watchlist();

        public static class Watchlist implements Serializable {
            public boolean addLeagues;
            public boolean addTeams;
        }
    }

    public static class NotificationSettings implements Serializable {
        public boolean notifyPreMatch;
        public boolean notifyOdds;
        public boolean notifyKickoff;
        public boolean notifyHalfTime;
        public boolean notifyFullTime;
        public boolean notifyGoals;
        public boolean notifyRedCard;
        public boolean notifyLineups;
        public boolean notifyVideo;
    }

    public static class ExtraNotifications implements Serializable {
        public Settings settings = new Settings();

        public static class Settings implements Serializable {
            public boolean notifyNews;
            public boolean notifyVibrate;
        }
    }
}
