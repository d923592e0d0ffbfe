package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class TeamMatch implements Serializable {
    public String id = "";
    public String teamOneName = "";
    public String teamOneScore = "";
    public String teamTwoName = "";
    public String teamTwoScore = "";
    public String result = "";
    public String status = "";
    public String dateText = "";
    public String country = "";
    public String leagueName = "";
    public String teamOneLocalizedName = "";
    public String teamTwoLocalizedName = "";
    public String localizedCountry = "";
    public long time;
}
