package lib.sports.live.scores.core.model;

import java.io.Serializable;
import shared.football.core.app.constants.MatchStatus;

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
    public String minute = "";
    public String startTime = "";
    public String statusText = "";
    public String matchInfo = "";
    public String additionalInfo = "";
    public String round = "";
    public String leagueName = "";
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
    public long statusId;
    public long utcStartTime;

    public boolean isFinished() {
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
        return hasStatus(MatchStatus.STATUS_CANCELED, MatchStatus.STATUS_ABANDONED, MatchStatus.STATUS_SUSPENDED);
    }

    /** The running minute as shown in a live row, e.g. "67'". */
    public String liveText() {
        return minute + "'";
    }

    private boolean hasStatus(MatchStatus... statuses) {
        for (MatchStatus status : statuses) {
            if ((statusId & status.getValue()) != 0) return true;
        }
        return false;
    }
}
