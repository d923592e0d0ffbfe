/*
 * A serializable data holder with no logic. Text fields start as "" rather than null, the scores
 * and the minute are kept as text, and every flag stays false until it is set.
 */
package core.base.common.shared.data.model;

import java.io.Serializable;

/** A match as the TV schedule lists it, with the team and channel images. startTime is in milliseconds. */
public class EventDetail implements Serializable {
    public String id = "";
    public String sportId = "";
    public String leagueId = "";
    public String leagueName = "";
    public String leagueShortName = "";
    public String countryName = "";
    public String eventName = "";
    public String homeTeamId = "";
    public String awayTeamId = "";
    public String homeTeamImage = "";
    public String awayTeamImage = "";
    public String channelImage = "";
    public String homeScore = "";
    public String awayScore = "";
    public String status = "";
    public String period = "";
    public String minute = "";
    public String extraInfo = "";
    public long startTime;
    /**
     * The card counts are 0 until they are set.
     */
    public int homeRedCards;
    public int awayRedCards;
    public int homeYellowCards;
    public int awayYellowCards;
    public boolean hasLineups;
    public boolean hasStats;
    public boolean hasTvChannels;
    public boolean isLive;
    public boolean isFinished;
}
