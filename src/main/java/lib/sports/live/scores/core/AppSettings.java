/*
 * A process-wide settings object reached through getInstance. It is created lazily with every
 * field at its default until something fills it. Screens read and write the public fields
 * directly. The nested NotificationTypes and Notifications objects are created with it, so they
 * are never null.
 */
package lib.sports.live.scores.core;

import lib.sports.live.scores.core.model.BaseItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's settings as the settings screens edit them: notifications and their sounds, the daily
 * reminder, the display options, the match filter, and the profile header of the match list.
 * AppPreferences.loadAppState fills it from the shared preferences.
 */
public class AppSettings implements Serializable {
    /**
     * Created on the first getInstance call; nothing here replaces or resets it, so all callers
     * share one object for the life of the process.
     */
    private static AppSettings instance;

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Nothing in this class sets it; it stays false until the code that fills the object sets it.
     */
    public boolean settingsLoaded;
    public String gcmRegistrationId = "";

    /** Display. */
    public float density = 1f;
    public boolean compactMode;
    public boolean showTeamLogos;
    public boolean liveScoreEnabled;
    public boolean highlightsEnabled;
    public boolean manualRefresh;
    public boolean useDatePicker;
    public boolean extendedView;
    /**
     * fadeEnabled, awaitingResult and showRedCards start true; the other display flags start
     * false.
     */
    public boolean fadeEnabled = true;
    public boolean awaitingResult = true;
    public boolean showRedCards = true;
    /** The page the match list shows. */
    public int currentPage;

    /** The daily reminder. */
    public boolean reminderEnabled;
    /**
     * The hour and minute default to 0, i.e. midnight, until set.
     */
    public int reminderHour;
    public int reminderMinute;
    public int reminderOptions;

    /** Which notifications are sent. */
    public boolean notifyOnReminder;
    public boolean notifyOnStart;
    public boolean notifyOnHalfTime;
    public boolean notifyOnFullTime;
    public boolean notifyOnGoal;
    public boolean notifyOnRed;
    public boolean notifyOnLineups;
    /**
     * Two separate groups of notification choices, both created with the object.
     */
    public NotificationTypes notificationTypes = new NotificationTypes();
    public Notifications notifications = new Notifications();

    /** The sounds: a ringtone uri each ("" for the default). */
    public String notificationSoundType = "";
    public String goalSound = "";
    public String notificationSound = "";
    public String awaitedSound = "";
    public String redCardSound = "";
    public String finishedSound = "";
    public String matchStartSound = "";
    public String matchEndingSound = "";
    /**
     * The red-card sound starts on and the group-card sound starts off.
     */
    public boolean redCardSoundEnabled = true;
    public boolean groupCardSoundEnabled;
    public String alarmTypeHomeTeam = "";
    public String alarmTypeAwayTeam = "";
    public String alarmTypeHalftime = "";
    public String alarmTypeDraw = "";
    public String alarmTypeFinished = "";

    /** The team filter: every team to choose from and the ids chosen; filterOnServer sends them. */
    public List<BaseItem> selectableItems = new ArrayList<>();
    /**
     * Holds plain id strings, separate from selectableItems, so whoever edits the filter has to
     * keep the two lists in step.
     */
    public List<String> filterItems = new ArrayList<>();
    public boolean filterOnServer;

    /** The match the betting screen shows. */
    public String bettingTeamOne = "";
    public String bettingTeamTwo = "";

    /** The profile header of the match list's side panel. */
    public boolean loggedIn;
    public boolean premium;
    public boolean chatEnabled;
    public boolean hasFacebookId;
    public boolean hasGoogleId;
    public String userId = "";
    public String userName = "";
    public String photoUrl = "";
    public String points = "";
    public String tagLine = "";
    public int imageSize;
    public float cornerRatio;
    public List<String> newsItems = new ArrayList<>();
    public List<String> favoriteLeagues = new ArrayList<>();
    /** Team id to team name. */
    public Map<String,String> favoriteTeams = new LinkedHashMap<>();

    /** The notification types of the notification settings screen. */
    public static class NotificationTypes implements Serializable {
        public boolean selectAll;
        public boolean reminderNotification;
        public boolean matchStarted;
        public boolean matchDraw;
        public boolean drawAwayTeam;
        public boolean drawHomeTeam;
        public boolean matchFinished;
        public boolean awaits;
        public boolean redCard;
    }

    public static class Notifications implements Serializable {
        /**
         * Created with the object, so notifications.matchAlerts.allMatches can be read directly.
         */
        public MatchAlerts matchAlerts = new MatchAlerts();

        /** Alerts for every match, or for the favourite teams' matches. */
        public static class MatchAlerts implements Serializable {
            public boolean allMatches;
            public boolean favoriteTeamMatches;
        }
    }
}
