/*
 * Keeps one favourite team with raw and translated names, its team and league keys, three forms of
 * its country, and its position in order.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A favourite team: its names (and their translations), its country and its place in the list. */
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
    public String country = "";
    public String countryName = "";
    public String countryCode = "";
    public int order;

    /**
     * Leaves every text field empty and order at 0.
     */
    public FavoriteTeam() {
    }

    /**
     * @param country     the untranslated country (the flags are loaded by it)
     * @param countryName the country as shown
     * @param countryCode the country's code
     */
    public FavoriteTeam(String id, String name, String shortName, int order, String country, String countryName,
                        String countryCode) {
        // Only these seven fields are set; the second, localized and key fields keep their empty
        // defaults.
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.order = order;
        this.country = country;
        this.countryName = countryName;
        this.countryCode = countryCode;
    }
}
