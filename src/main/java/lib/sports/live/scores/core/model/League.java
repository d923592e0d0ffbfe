/*
 * Models a league with its matches, its wiki, trend and playoff data, and the flags and weights
 * the score screens use to group, sort and show it. mergeFrom folds in what the league-information
 * list knows without wiping known values. Four comparators give the all-leagues order, the plain
 * order, and the plain order with featured or favourite leagues first.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * A league with its matches. country is the untranslated country key (the flags are loaded by it),
 * localizedCountry its display name.
 */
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
    /**
     * 0 means there is no playoff, and both hasPlayoffs and mergeFrom read it that way.
     */
    public int playoffId;
    public int trendPosition;
    /**
     * Within one country, LeagueComparator puts lower values first.
     */
    public int priorityInCountry;
    public boolean noLive;
    public boolean hasWiki;
    public boolean hasTrend;
    public boolean featured;
    public boolean featuredInCountry;
    public ArrayList<Event> events = new ArrayList<>();
    /** The list state of the score screens. */
    public String date = "";
    public String subtitle = "";
    public String sportId = "";
    public String sportName = "";
    public int groupType;
    public int priority;
    public int sortWeight;
    public boolean favorite;
    public boolean showHeader = true;
    public boolean showFlag = true;
    public boolean isCollapsed;
    public boolean isVisible = true;
    public boolean expanded;
    public boolean hidden;
    public boolean pinned;
    public boolean muted;
    public boolean hasLive;
    /** A league from the external (esports) feed. */
    public boolean external;

    public League() {
    }

    /** The league of a match of a team's history. */
    public League(TeamMatch match) {
        // Only the name and the two country fields are taken; id stays empty.
        name = match.leagueName;
        country = match.country;
        localizedCountry = match.localizedCountry;
    }

    public boolean hasPlayoffs() {
        return playoffId != 0;
    }

    public String getDisplayName() {
        return name;
    }

    public String getDisplayCountry() {
        // Falls back to the untranslated country when no translation is set.
        return localizedCountry.isEmpty() ? country : localizedCountry;
    }

    /** Takes over what the league-information list knows of this league: wiki, trend, playoff. */
    public void mergeFrom(League other) {
        // Each value is taken only when the other league has one, so an empty field never wipes
        // what this league already knows.
        if (!other.name.isEmpty()) name = other.name;
        if (!other.wikiEntry.isEmpty()) {
            // Language and entry are taken as a pair, so they stay consistent.
            wikiLanguage = other.wikiLanguage;
            wikiEntry = other.wikiEntry;
        }
        // Recomputed from this league's own entry after the merge, so it is correct even if the
        // flag was out of date before.
        hasWiki = !wikiEntry.isEmpty();
        if (!other.extraInfo.isEmpty()) extraInfo = other.extraInfo;
        if (other.hasTrend) {
            hasTrend = true;
            trendPosition = other.trendPosition;
        }
        if (other.playoffId != 0) playoffId = other.playoffId;
        // Once either side has noLive set it stays true; merging false into true keeps true.
        noLive = noLive || other.noLive;
    }

    /** The all-leagues order: by country, then the league's priority in its country, then name. */
    public static class LeagueComparator implements Comparator<League>, Serializable {
        @Override
        public int compare(League a, League b) {
            // Example: two leagues of one country with priorities 1 and 3 put the 1 first, and
            // equal priorities fall back to the name.
            int c = a.getDisplayCountry().compareToIgnoreCase(b.getDisplayCountry());
            if (c != 0) return c;
            c = Integer.compare(a.priorityInCountry, b.priorityInCountry);
            if (c != 0) return c;
            return a.name.compareToIgnoreCase(b.name);
        }
    }

    /** The match list's plain order: by priority, then country and name. */
    public static class DefaultComparator implements Comparator<League>, Serializable {
        @Override
        public int compare(League a, League b) {
            // Integer.compare avoids the overflow that a subtraction could cause for far-apart
            // values.
            int c = Integer.compare(a.priority, b.priority);
            if (c != 0) return c;
            c = a.getDisplayCountry().compareToIgnoreCase(b.getDisplayCountry());
            if (c != 0) return c;
            return a.name.compareToIgnoreCase(b.name);
        }
    }

    /** Featured leagues first, each part in the plain order. */
    public static class HighlightedComparator implements Comparator<League>, Serializable {
        @Override
        public int compare(League a, League b) {
            // Example: a not featured and b featured returns 1, which moves b ahead.
            if (a.featured != b.featured) return a.featured ? -1 : 1;
            return new DefaultComparator().compare(a, b);
        }
    }

    /** Favourite leagues first, each part in the plain order. */
    public static class FavouritesComparator implements Comparator<League>, Serializable {
        @Override
        public int compare(League a, League b) {
            if (a.favorite != b.favorite) return a.favorite ? -1 : 1;
            return new DefaultComparator().compare(a, b);
        }
    }
}
