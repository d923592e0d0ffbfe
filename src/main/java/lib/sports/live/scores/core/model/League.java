package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class League implements Serializable {
    public String id = "";
    public String name = "";
    public String country = "";
    public String localizedCountry = "";
    public String countryKey = "";
    public String countryName = "";
    public String wikiLanguage = "";
    public String wikiEntry = "";
    public String extraInfo = "";
    public int playoffId;
    public int trendPosition;
    public int priorityInCountry;
    public boolean noLive;
    public boolean hasWiki;
    public boolean hasTrend;
    public boolean featured;
    public boolean featuredInCountry;
    public ArrayList<Event> events = new ArrayList<>();
}
