/*
 * A lazily created process-wide singleton whose public fields hold flags, ids, preference strings
 * and loaded lists; screens read and write them directly, with no locking beyond getInstance. The
 * few methods derive answers from the fields, such as isLoggedIn from user.id and hasSubscription
 * from subscribed and hasPurchase. The nested classes group the signed-in user with their
 * favourites and the settings the server keeps. Every nested object and list is created with the
 * state, so reads need no null checks, except competition, eventsPage and pending, which start
 * null.
 */
package lib.sports.live.scores.core;

import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.EventsPage;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.LeagueGames;
import lib.sports.live.scores.core.model.PushSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The process-wide state: the device and version, the settings the screens read, the signed-in
 * user and the data loaded for them. AppPreferences fills it at start-up and saves its changes.
 */
public class AppState implements Serializable {
    /**
     * Set only by getInstance and never cleared here. A copy made by deserializing the state is a
     * separate object and does not become this instance.
     */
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
    /**
     * hasSubscription counts this together with subscribed, so either one is enough for
     * shouldShowAds to turn ads off.
     */
    public boolean hasPurchase;
    public boolean showTips;
    public boolean autoRefresh;
    public boolean debugMode;
    public boolean soundOn;
    public boolean showLogos;
    public boolean showFlags;
    public boolean forceUtc;
    /** The main activity is gone; the drawer stops updating. */
    public boolean destroyed;
    /** A running subscription (SubscriptionManager); hasPurchase is a one-time purchase. */
    public boolean subscribed;
    /** The app version check's answer (CheckAppVersionTask). */
    public boolean supported = true;
    /**
     * supported starts true and outdated false, so until the version check answers, the app treats
     * itself as current.
     */
    public boolean outdated;
    public boolean chatEnabled;
    public boolean modChatEnabled;
    public boolean esportsEnabled;
    /**
     * isBettingDisabled is its negation, so betting stays disabled until something sets this to
     * true.
     */
    public boolean oddsEnabled;
    public boolean bottomBar;
    public boolean verticalLayout;
    public boolean checkIfPlaying;
    public boolean vibrationEnabled;
    public boolean prematchHintEnabled;
    public boolean fragmentNavigation;
    /** The screens set up no drawer of their own (the tablet layout keeps one open). */
    public boolean drawerDisabled;
    public boolean drawerToggleSet;
    public boolean isMainScreenActive;
    public boolean quizInProgress;
    /**
     * Also reachable through isQuizStatsRefreshNeeded and setQuizStatsRefreshNeeded, and the
     * setter stores false for a null argument.
     */
    public boolean quizStatsRefreshNeeded;
    public boolean searching;
    public boolean profileUpdated;
    public boolean refreshPending;
    public boolean forceRefresh;
    public boolean leaguesChanged;
    public boolean loading;
    public boolean loaded;
    public boolean hasMatches;
    public boolean sortByTime;
    public boolean filterEnabled;
    public boolean sortEnabled;
    /** Read by nothing; the score filter dialog sets filterLive, filterStartingSoon, filterNotFinished. */
    public boolean scoreFilterGoals = true;
    public boolean scoreFilterCards = true;
    public boolean scoreFilterEvents = true;
    /** Where the profile and league screens were opened from, to go back to the right tab. */
    public boolean returnToSummary;
    public boolean teamOpened;
    public boolean leagueOpened;
    public boolean playerOpened;
    public boolean teamOpenedFromCompetition;
    public boolean leagueOpenedFromCompetition;
    public boolean playerOpenedFromCompetition;
    public boolean openGamesTab;
    public boolean openTopScorers;
    public boolean openedFromScorers;
    public boolean openPlayerListTab;
    public boolean openLeagueListTab;
    public boolean openTeamListTab;
    /** The scores screen: the day shown, its filters and the state of its loads. */
    public int selectedDay;
    /**
     * Also set through setLoadDates.
     */
    public boolean loadDates;
    public boolean liveOnly;
    public boolean finishedOnly;
    public boolean upcomingOnly;
    public boolean favoritesOnly;
    public boolean emptyHint;
    public boolean emptyHintDismissed;
    public boolean reloadRequired;
    public boolean hasLoadError;
    /** The feed module's session: the main screen (ScoresFragment) signs it in once a run. */
    public boolean authRequired = true;
    /**
     * Starts false while authRequired starts true, so on a fresh state only the full sign-in is
     * pending.
     */
    public boolean guestAuthRequired;
    public boolean dayGamesReady;
    /** The match list's filter: 0 highlighted leagues, 1 favourites, 2 watchlist, 3 all. */
    public int filterMode;
    public boolean filterLive;
    public boolean filterStartingSoon;
    public boolean filterNotFinished;
    /** 0 shows the match details as they are, any other value with the live extras. */
    public int mode;
    public int chartStyle;
    public int mainColor;
    public int secondaryColor;
    public int tertiaryColor;
    public int startTab;
    public int densityDpi;
    /**
     * Starts at 0, unlike AppSettings.density, which starts at 1, so any size scaled by it before
     * it is stored comes out as 0.
     */
    public float density;
    /**
     * Text fields start as "" rather than null, so they can be compared and joined without checks.
     */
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
    public String buildNumber = "";
    public String oddsFormat = "";
    public String rateUrl = "";
    public String updateUrl = "";
    public String updateMessage = "";
    public String homeGoalSound = "";
    public String awayGoalSound = "";
    public String favoriteGoalSound = "";
    public String goalAgainstFavoriteSound = "";
    public String favoriteTeamsSound = "";
    public String eventSound = "";
    /** The code waiting to be redeemed; null when there is none. */
    public String pending;
    /**
     * AtomicBoolean lets these two flags be read and changed across threads with get, set and
     * compareAndSet. The state starts by assuming a GDPR country that has not yet been checked.
     */
    public AtomicBoolean gdprCountry = new AtomicBoolean(true);
    public AtomicBoolean gdprChecked = new AtomicBoolean(false);
    public ArrayList<String> teamSubscriptions = new ArrayList<>();
    /**
     * A HashSet, so each id is held at most once and no order is kept.
     */
    public HashSet<String> selectedIds = new HashSet<>();
    /**
     * Id-to-position maps. get returns null for a missing key, and unboxing that null into an int
     * throws.
     */
    public HashMap<String,Integer> matchIndex = new HashMap<>();
    public HashMap<String,Integer> teamIndex = new HashMap<>();
    public HashMap<String,Integer> leaguesOrderIndex = new HashMap<>();
    public HashMap<String,Integer> favoriteLeaguesOrderIndex = new HashMap<>();
    public List<String> adUnits = new ArrayList<>();
    /** The day's matches by league, and those running now. */
    public ArrayList<League> leagues = new ArrayList<>();
    public ArrayList<Event> liveMatches = new ArrayList<>();
    /** The leagues as the league-information call lists them, merged into leagueData. */
    public List<League> userLeagues = new ArrayList<>();
    /** The five days of the scores screen, kept across its re-creation. */
    public ArrayList<LeagueGames> cachedLeagueGames = new ArrayList<>();
    public ArrayList<ArrayList<League>> savedDayGroups = new ArrayList<>();
    public ArrayList<League> savedFlatGames = new ArrayList<>();
    public ArrayList<ArrayList<League>> dayGamesByLeague = new ArrayList<>();
    /** The user's watchlist page. */
    public EventsPage eventsPage;
    public PushSettings pushSettings = new PushSettings(false);
    /**
     * null until a competition is chosen, so readers need to check it.
     */
    public Competition competition;
    public Filter filter = new Filter();
    public Config config = new Config();
    public Features features = new Features();
    public AccountState accountState = new AccountState();
    public LeagueData leagueData = new LeagueData();
    /**
     * clearSession replaces this object wholesale, so code that keeps a reference to the old User
     * sees stale data after sign-out.
     */
    public User user = new User();
    public Settings settings = new Settings();
    public NotificationSettings notificationSettings = new NotificationSettings();
    public ExtraNotifications extraNotifications = new ExtraNotifications();

    /**
     * Creates the single instance lazily; synchronized so concurrent first calls get one object.
     * Field access after that has no locking.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /** True once a user has signed in. */
    public boolean isLoggedIn() {
        // A null id and an empty id both count as signed out, so right after clearSession this
        // returns false.
        return user.id != null && !user.id.isEmpty();
    }

    /** True when the user pays: a running subscription or a one-time purchase. */
    public boolean hasSubscription() {
        // Either flag is enough: subscribed false with hasPurchase true still counts as paying.
        return subscribed || hasPurchase;
    }

    /**
     * The ad decision rests only on payment; showAds and the server's ad switches are not
     * consulted here.
     */
    public boolean shouldShowAds() {
        return !hasSubscription();
    }

    /**
     * With oddsEnabled at its default of false, betting is disabled.
     */
    public boolean isBettingDisabled() {
        return !oddsEnabled;
    }

    public boolean isQuizStatsRefreshNeeded() {
        return quizStatsRefreshNeeded;
    }

    public void setQuizStatsRefreshNeeded(Boolean needed) {
        // The boxed parameter may be null, which is stored as false instead of throwing on
        // unboxing.
        quizStatsRefreshNeeded = needed != null && needed;
    }

    public void setLoadDates(boolean loadDates) {
        this.loadDates = loadDates;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /** Signs the user out: the user's data is dropped, the device's own id stays. */
    public void clearSession() {
        // Replacing the object returns every user field and list to its default in one step.
        // Fields outside user, such as deviceId and the pushId, are left untouched.
        user = new User();
    }

    /** The signed-in user; an empty id means nobody is signed in. */
    public static class User implements Serializable {
        /**
         * An empty id is what isLoggedIn reads as signed out; the other fields start empty too.
         */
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
        public boolean isModerator;
        /** A demo account: its profile may be edited but is not saved as a real one. */
        public boolean isDemo;

        /** Whether the user follows the user with this id, as the settings sync and follows keep them. */
        public boolean isFollowing(String userId) {
            // A linear scan with exact id comparison; it returns false on an empty list.
            for (FollowingUser user : followingUsers) {
                if (user.id.equals(userId)) return true;
            }
            return false;
        }

        /**
         * favoriteTeams holds the favourite teams, teams the favourite players, leagues the favourite
         * leagues. A team is known by its id, or by its name where only the name comes (a push message).
         */
        public boolean isFavoriteTeam(String teamId) {
            for (FavoriteTeam team : favoriteTeams) {
                // The argument may be either a team id or a team name, and a match on either one
                // returns true.
                if (team.id.equals(teamId) || team.name.equals(teamId)) return true;
            }
            return false;
        }

        public boolean isFavoritePlayer(String playerId) {
            // Exact id match over the entries of teams.
            for (Category player : teams) {
                if (player.id.equals(playerId)) return true;
            }
            return false;
        }

        public boolean containsLeague(String leagueId) {
            // Exact id match over leagues; false when the list is empty.
            for (League league : leagues) {
                if (league.id.equals(leagueId)) return true;
            }
            return false;
        }

        public void removeTeam(String teamId) {
            // Walks backwards so that removing an entry does not shift the ones still to be
            // checked. Every entry with the id goes, e.g. duplicates at positions 1 and 2 are both
            // removed.
            for (int i = favoriteTeams.size() - 1; i >= 0; i--) {
                if (favoriteTeams.get(i).id.equals(teamId)) favoriteTeams.remove(i);
            }
        }

        public void removePlayer(String playerId) {
            // The same backward walk as removeTeam, removing every player entry with the id.
            for (int i = teams.size() - 1; i >= 0; i--) {
                if (teams.get(i).id.equals(playerId)) teams.remove(i);
            }
        }

        /** The favourite team ids joined with ',', as the favourites attribute is saved. */
        public String getTeamIds() {
            // A separator goes only before the second and later ids: ids 5, 7 and 9 give "5,7,9",
            // and an empty list gives "".
            StringBuilder ids = new StringBuilder();
            for (FavoriteTeam team : favoriteTeams) {
                if (ids.length() > 0) ids.append(',');
                ids.append(team.id);
            }
            return ids.toString();
        }

        /** The favourite player ids joined with ','. */
        public String getPlayerIds() {
            // The same joining as getTeamIds, over the favourite players.
            StringBuilder ids = new StringBuilder();
            for (Category player : teams) {
                if (ids.length() > 0) ids.append(',');
                ids.append(player.id);
            }
            return ids.toString();
        }

        /** The favourite league ids joined with ';', as the other stored id lists. */
        public String getLeagueIds() {
            // Uses ';' where the team and player strings use ',': leagues 1 and 2 give "1;2".
            StringBuilder ids = new StringBuilder();
            for (League league : leagues) {
                if (ids.length() > 0) ids.append(';');
                ids.append(league.id);
            }
            return ids.toString();
        }
    }

    /** Every league, by country, as the server lists them. */
    public static class LeagueData implements Serializable {
        /**
         * Starts empty, so readers see no leagues until it is filled.
         */
        public List<League> leagues = new ArrayList<>();
    }

    /** The user's settings that the server keeps too. */
    public static class Settings implements Serializable {
        public String identifier = "";
        /**
         * Live updates default to on.
         */
        public boolean liveEnabled = true;
        public Watchlist watchlist = new Watchlist();
        public Notifications notifications = new Notifications();

        /** Which favourites get notifications; enabled switches them all. */
        public static class Notifications implements Serializable {
            public boolean favoriteTeams;
            public boolean favoriteLeagues;
            /**
             * Boxed, so unlike the other flags it can hold null. It starts as TRUE, and code that
             * unboxes it has to allow for null.
             */
            public Boolean enabled = Boolean.TRUE;
        }

        public static class Watchlist implements Serializable {
            public boolean addLeagues;
            public boolean addTeams;
        }
    }

    /**
     * Switches for each kind of event, all false by default; they are separate from the notify
     * flags in AppSettings.
     */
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
        public Watchlist watchlist = new Watchlist();

        /** Whether matches of favourite teams and leagues join the watchlist by themselves. */
        public static class Watchlist implements Serializable {
            public boolean teams;
            public boolean leagues;
        }
    }

    public static class ExtraNotifications implements Serializable {
        public Settings settings = new Settings();

        /**
         * Shares the name Settings with AppState.Settings but is a different class, reached as
         * ExtraNotifications.Settings.
         */
        public static class Settings implements Serializable {
            public boolean notifyNews;
            public boolean notifyVibrate;
        }
    }

    /** The competition the competition screen shows. */
    public static class Competition implements Serializable {
        public String id = "";
        public String name = "";
        public String imageLarge = "";
        public String imageMedium = "";
        /**
         * Each image size starts as "".
         */
        public String imageSmall = "";
    }

    /** The match filter dialog's choice: the statuses shown, a time window and a search text. */
    public static class Filter implements Serializable {
        /**
         * all starts true and every status flag false, so a fresh filter shows everything; nothing
         * here clears all when a status is picked.
         */
        public boolean all = true;
        public boolean prematch;
        public boolean started;
        public boolean finished;
        public boolean suspended;
        public boolean notStarted;
        public boolean awaiting;
        public boolean ended;
        /** The position in the dialog's time list; 0 is any time. */
        public int time;
        public String search = "";
    }

    public static class Config implements Serializable {
        /** Shows every commentary entry instead of the important ones. */
        public boolean advancedMode;
    }

    public static class Features implements Serializable {
        /**
         * false by default, so subscription features stay off until it is set.
         */
        public boolean subscriptionsEnabled;
    }

    /** The accounts signed in on this device. */
    public static class AccountState implements Serializable {
        /**
         * One string per account; the list itself does not stop duplicates.
         */
        public List<String> accounts = new ArrayList<>();
    }
}
