/*
 * Carries one team or player record: club details such as venue, colours, social links and four
 * lists of list rows, then player profile fields, unavailability data, free-form info lines and
 * four groups of stats. Every text field starts as an empty string and every collection as an
 * empty one, so a freshly built record holds no nulls. A nested comparator orders records by name
 * for display.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A team or a player as the favourites, search and profile screens hold it. */
public class Category extends BaseItem implements Serializable {
    public String code = "";
    public String shortName = "";
    public String fullName = "";
    public String country = "";
    public String localizedCountry = "";
    public String city = "";
    public String founded = "";
    public String coach = "";
    public String president = "";
    public String venue = "";
    public String venueCity = "";
    public String capacity = "";
    public String colorOne = "";
    public String colorTwo = "";
    public String colorThree = "";
    public int typeId;
    public boolean national;
    public boolean hasColors;
    /**
     * A HashMap, so the links come back in no set order, unlike the insertion-ordered info map
     * below.
     */
    public HashMap<String,String> socialLinks = new HashMap<>();
    /** The club details' list rows (SL, SC, SI, SN lines). */
    public List<SimpleEntry> slEntries = new ArrayList<>();
    public List<SimpleEntry> scEntries = new ArrayList<>();
    public List<SimpleEntry> siEntries = new ArrayList<>();
    public List<SimpleEntry> snEntries = new ArrayList<>();
    /** As a player: the profile's data. */
    public String countryCode = "";
    public String pictureUrl = "";
    public String position = "";
    public String shirtNumber = "";
    public String height = "";
    public String weight = "";
    public String birthDate = "";
    public String birthPlace = "";
    public String citizenship = "";
    public String nationality = "";
    public String nationalityCode = "";
    public String marketValue = "";
    /** "Suspended" or "Injured" while unavailable. */
    public String status = "";
    public String unavailableSince = "";
    public String expectedReturn = "";
    public boolean followable;
    public boolean unavailable;
    /** Further profile lines, label to value, in the server's order. */
    public Map<String,String> info = new LinkedHashMap<>();
    /**
     * Stats are split into four groups by kind of competition, each empty until filled.
     */
    public List<PlayerStats> clubStats = new ArrayList<>();
    public List<PlayerStats> cupStats = new ArrayList<>();
    public List<PlayerStats> nationalTeamStats = new ArrayList<>();
    public List<PlayerStats> otherStats = new ArrayList<>();

    public boolean hasInfo() {
        return !info.isEmpty();
    }

    /** By name, ignoring case. */
    public static class ByNameComparator implements Comparator<Category>, Serializable {
        /**
         * Serializable so that a sorted collection holding this comparator can be serialized along
         * with the model.
         */
        @Override
        public int compare(Category a, Category b) {
            // An empty name sorts ahead of every other, and names differing only in case compare
            // as 0, so a stable sort keeps their input order.
            return a.name.compareToIgnoreCase(b.name);
        }
    }
}
