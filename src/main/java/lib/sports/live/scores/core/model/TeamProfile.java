/*
 * Holds everything the team page shows about one team. It covers identity, venue and coach, and
 * season figures split into total, home and away. It also holds the squad and top players,
 * transfers, social links and the next and last match with their leagues. Most text fields start
 * empty and the collections start empty; nextEvent, lastEvent, manager and the two top-player
 * objects start null. TeamComparator orders profiles by the name shown.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** A team's profile: general info, venue, season numbers, squad, transfers and its next and last match. */
public class TeamProfile implements Serializable {
    public String id = "";
    public String teamName = "";
    public String localizedTeamName = "";
    public String countryIso = "";
    public String countryName = "";
    public String localizedCountryName = "";
    public String founded = "";
    public String venueName = "";
    public String venueSurface = "";
    public String venueAddress = "";
    public String venueCity = "";
    public String venueCapacity = "";
    public String coach = "";
    /**
     * Ids only; the matching SquadPlayer objects are topScorerPlayer and topAssistsPlayer below.
     */
    public String topAssistsPlayerId = "";
    public String topScorerPlayerId = "";
    public String rank = "";
    /** The team's logo, as search results carry it. */
    public String image = "";
    /** Wins, draws, losses, goals, clean sheets and games without a goal: in all, at home, away. */
    public int winTotal;
    public int winHome;
    public int winAway;
    public int drawTotal;
    public int drawHome;
    public int drawAway;
    public int lostTotal;
    public int lostHome;
    public int lostAway;
    public int goalsForTotal;
    public int goalsForHome;
    public int goalsForAway;
    public int goalsAgainstTotal;
    public int goalsAgainstHome;
    public int goalsAgainstAway;
    public int cleanSheetTotal;
    public int cleanSheetHome;
    public int cleanSheetAway;
    public int failedToScoreTotal;
    public int failedToScoreHome;
    public int failedToScoreAway;
    /** Averages as the server formats them. */
    public String goalsPerGameScoredTotal = "";
    public String goalsPerGameScoredHome = "";
    public String goalsPerGameScoredAway = "";
    public String goalsPerGameConcededTotal = "";
    public String goalsPerGameConcededHome = "";
    public String goalsPerGameConcededAway = "";
    public String firstGoalScoredInMinuteAverageTotal = "";
    public String firstGoalScoredInMinuteAverageHome = "";
    public String firstGoalScoredInMinuteAverageAway = "";
    public String firstGoalConcededInMinuteAverageTotal = "";
    public String firstGoalConcededInMinuteAverageHome = "";
    public String firstGoalConcededInMinuteAverageAway = "";
    /** Goals scored in each sixth of a match (0-15, 16-30, ... 76-90). */
    public int scoringMinutePeriod0Count;
    public int scoringMinutePeriod1Count;
    public int scoringMinutePeriod2Count;
    public int scoringMinutePeriod3Count;
    public int scoringMinutePeriod4Count;
    public int scoringMinutePeriod5Count;
    /**
     * followers starts at zero.
     */
    public int followers;
    public boolean isNationalTeam;
    /**
     * canBeFavorite, the national flag and the jersey flags default false.
     */
    public boolean canBeFavorite;
    public boolean jerseyHomeAvailable;
    public boolean jerseyAwayAvailable;
    public boolean jerseyThirdAvailable;
    /**
     * Created empty so readers can take its fields without a null check.
     */
    public League domesticLeague = new League();
    /** SocialLinkType value to link or id. */
    public HashMap<String,String> socialLinks = new HashMap<>();
    /**
     * Null when the team has no known next or last match.
     */
    public EventInfo nextEvent;
    public EventInfo lastEvent;
    public ArrayList<SquadPlayer> squad = new ArrayList<>();
    /**
     * Null until filled, even when topScorerPlayerId is set.
     */
    public SquadPlayer topScorerPlayer;
    public SquadPlayer topAssistsPlayer;
    /**
     * Both transfer lists start empty and keep insertion order.
     */
    public ArrayList<TransferredPlayer> transferredIn = new ArrayList<>();
    public ArrayList<TransferredPlayer> transferredOut = new ArrayList<>();
    /**
     * What the team page shows beyond the profile endpoint's fields (TeamProfileTask does not fill
     * them): the coach's and manager's ids, first-half goals, the per-game totals of home, away and
     * first-half goals, and club facts by label.
     */
    public String coachId = "";
    public BaseItem manager;
    public String managerId = "";
    public int halfGoals;
    public int halfGoalsFor;
    public int halfGoalsAgainst;
    public String goalsPerHome = "";
    public String goalsPerAway = "";
    public String goalsPerHalf = "";
    /**
     * LinkedHashMap keeps the labels in insertion order for display.
     */
    public LinkedHashMap<String,String> clubStats = new LinkedHashMap<>();

    /**
     * Relies on clubStats being non-null; it is created with the object, but assigning null to it
     * makes this throw.
     */
    public boolean hasClubStats() {
        return !clubStats.isEmpty();
    }

    /** The team's next or last match with its league; winnerId is empty for a draw or a coming match. */
    public static class EventInfo implements Serializable {
        public League league;
        public Event event;
        /**
         * Compare winnerId with the team's id to tell win from loss; empty means no winner.
         */
        public String winnerId = "";
    }

    /** By the shown team name, ignoring case. */
    public static class TeamComparator implements Comparator<TeamProfile>, Serializable {
        @Override
        public int compare(TeamProfile a, TeamProfile b) {
            // An empty localized name falls back to teamName. For example, a with localized "" and
            // teamName "Ajax" against b with localized "Benfica" compares "Ajax" with "Benfica",
            // which is negative. A null localizedTeamName throws.
            String nameA = a.localizedTeamName.isEmpty() ? a.teamName : a.localizedTeamName;
            String nameB = b.localizedTeamName.isEmpty() ? b.teamName : b.localizedTeamName;
            return nameA.compareToIgnoreCase(nameB);
        }
    }
}
