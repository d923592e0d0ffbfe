package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class FavoriteTeam implements Serializable {
    public String id = "";
    public String name = "";
    public String secondName = "";
    public String localizedName = "";
    public String localizedSecondName = "";
    public String shortName = "";
    public String localizedShortName = "";
    public String teamKey = "";
    public String leagueKey = "";
    public String teamName = "";
    public String leagueName = "";
    public int order;
}
