/*
 * Models one match as a flat record: the home side in the teamOne fields, the away side in
 * teamTwo, scores both as text and as counters, league and timing data, and flags that tell the
 * screens which tabs and marks apply. The status queries test the statusId bit set against
 * MatchStatus flags. Plain boolean fields such as finished, live, canceled and postponed are kept
 * separately. A match from a team's history becomes an Event through the TeamMatch constructor.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import shared.football.core.app.constants.MatchStatus;

/**
 * A match. The parser fills the teamOne (home) and teamTwo (away) members; utcStartTime is the
 * kick-off in milliseconds, startTime its text.
 */
public class Event implements Serializable {
    public String id = "";
    public String teamOneId = "";
    public String teamOneName = "";
    public String teamOneLocalizedName = "";
    public String teamOneGoalString = "";
    public String teamOnePenalty = "";
    public String teamTwoId = "";
    public String teamTwoName = "";
    public String teamTwoLocalizedName = "";
    public String teamTwoGoalString = "";
    public String teamTwoPenalty = "";
    public String teamOneShortName = "";
    public String teamTwoShortName = "";
    public String teamOneLogoUrl = "";
    public String teamTwoLogoUrl = "";
    public String teamOneRank = "";
    public String teamTwoRank = "";
    public String teamOneHalfTimeScore = "";
    public String teamTwoHalfTimeScore = "";
    /**
     * Boxed, so it stays null until a value is set, unlike the int counters below.
     */
    public Integer teamOnePossession;
    public Integer teamTwoPossession;
    public String minute = "";
    public String startTime = "";
    public String statusText = "";
    public String matchInfo = "";
    public String additionalInfo = "";
    public String round = "";
    public String leagueName = "";
    public String leagueId = "";
    public String countryName = "";
    public String season = "";
    public String stage = "";
    public String period = "";
    public String notes = "";
    public String channelLogo = "";
    public String tvChannelId = "";
    /**
     * These sit next to the goal strings, but the TeamMatch constructor sets only the strings, so
     * a match built from history keeps 0 here.
     */
    public int teamOneGoals;
    public int teamTwoGoals;
    public int teamOneRedCards;
    public int teamTwoRedCards;
    public boolean teamOneFavoritable;
    public boolean teamTwoFavoritable;
    public boolean finished;
    public boolean live;
    public boolean notStarted;
    public boolean hasPenaltyScore;
    public boolean hasOdds;
    public boolean hasPlayerStats;
    public boolean hasTeamStats;
    public boolean hasLineups;
    public boolean hasVideo;
    public boolean noLive;
    public boolean canceled;
    public boolean postponed;
    public boolean favorite;
    public boolean muted;
    public boolean isInWatchlist;
    public boolean shownInFavourites;
    public boolean hasDetails;
    public boolean hasCommentary;
    public boolean hasTable;
    public boolean hasNews;
    public boolean hasChat;
    public boolean hasPredictions;
    /**
     * A bit set that hasStatus tests against MatchStatus values; while it is 0, every status query
     * returns false.
     */
    public long statusId;
    public long utcStartTime;
    /** The details loaded for the match screen: odds markets, last games, head-to-head. */
    public MatchDetails details;

    public Event() {
    }

    /** A match of a team's history, to open it. */
    public Event(TeamMatch match) {
        // Only identity, names, text scores, league, status text and times are copied, and
        // statusId stays 0. For such a match isFinished and the other bit-based queries return
        // false, and only the finished field carries the result.
        id = match.id;
        teamOneId = match.teamOneId;
        teamOneName = match.teamOneName;
        teamOneLocalizedName = match.teamOneLocalizedName;
        teamOneGoalString = match.teamOneScore;
        teamTwoId = match.teamTwoId;
        teamTwoName = match.teamTwoName;
        teamTwoLocalizedName = match.teamTwoLocalizedName;
        teamTwoGoalString = match.teamTwoScore;
        leagueName = match.leagueName;
        statusText = match.status;
        // the status is a short code (ModelParser.localizeStatus): full time, after extra time or penalties
        finished = match.status.equals("FT") || match.status.equals("AET") || match.status.equals("Pen.");
        utcStartTime = match.time;
        startTime = match.dateText;
    }

    public boolean isFinished() {
        // Reads only statusId, never the finished field, so the two can disagree.
        return hasStatus(MatchStatus.STATUS_FINISHED, MatchStatus.STATUS_AFTER_EXTRA_TIME, MatchStatus.STATUS_AFTER_PENALTIES);
    }

    public boolean isLive() {
        return hasStatus(MatchStatus.STATUS_FIRST_HALF, MatchStatus.STATUS_HALF_TIME, MatchStatus.STATUS_SECOND_HALF,
                MatchStatus.STATUS_EXTRA_TIME, MatchStatus.STATUS_PENALTIES, MatchStatus.STATUS_BREAK, MatchStatus.STATUS_INTERRUPTED);
    }

    public boolean isNotStarted() {
        return hasStatus(MatchStatus.STATUS_NOT_STARTED, MatchStatus.STATUS_POSTPONED, MatchStatus.STATUS_DELAYED);
    }

    public boolean isCanceled() {
        // Either the canceled flag or any one of the three bits is enough.
        return canceled || hasStatus(MatchStatus.STATUS_CANCELED, MatchStatus.STATUS_ABANDONED, MatchStatus.STATUS_SUSPENDED);
    }

    public boolean isPostponed() {
        // STATUS_POSTPONED is also listed in isNotStarted, so a postponed match answers true to
        // both queries.
        return postponed || hasStatus(MatchStatus.STATUS_POSTPONED);
    }

    /** The team names as shown: the localized one when there is one. */
    public String getTeamOneName() {
        return teamOneLocalizedName.isEmpty() ? teamOneName : teamOneLocalizedName;
    }

    public String getTeamTwoName() {
        return teamTwoLocalizedName.isEmpty() ? teamTwoName : teamTwoLocalizedName;
    }

    /** "Home - Away", as titles and analytics name the match. */
    public String getDisplayName() {
        return getTeamOneName() + " - " + getTeamTwoName();
    }

    /** The running minute as shown in a live row, e.g. "67'". */
    public String liveText() {
        // An empty minute gives just "'".
        return minute + "'";
    }

    private boolean hasStatus(MatchStatus... statuses) {
        for (MatchStatus status : statuses) {
            // Returns true as soon as any bit is shared. Example: a statusId that holds the
            // postponed flag makes isPostponed and isNotStarted both true. A status whose value is
            // 0 never matches.
            if ((statusId & status.getValue()) != 0) return true;
        }
        return false;
    }
}
