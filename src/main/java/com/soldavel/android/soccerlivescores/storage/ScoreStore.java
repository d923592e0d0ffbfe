/*
 * Keeps an in-memory map from day number to that day's overview. Each day remembers the settings
 * it was loaded for, the timestamp of its last load, and its leagues keyed by id, or by country
 * and name when there is no id. A caller asks getTimestamp whether to load in full (0) or only the
 * changes since then, passes the answer to update, and reads the merged result from getLeagues.
 * Every public method is synchronized on the store, so loads from different threads never
 * interleave.
 */
package com.soldavel.android.soccerlivescores.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.League;

/**
 * The scores overview of each day, kept between loads so a load can ask only for what changed
 * since the last one (its timestamp) and merge the answer in. A day's data is dropped when the
 * time offset, language or app version it was loaded for changes.
 */
public class ScoreStore {

    /**
     * The leagues map keeps insertion order, and putting an existing key again keeps that key's
     * first position.
     */
    private static final class Day {
        final int offset;
        final String language;
        final String version;
        long timestamp;
        final LinkedHashMap<String, League> leagues = new LinkedHashMap<>();

        Day(int offset, String language, String version) {
            this.offset = offset;
            this.language = language;
            this.version = version;
        }

        /**
         * Objects.equals lets a null language or version match only another null.
         */
        boolean matches(int offset, String language, String version) {
            return this.offset == offset && Objects.equals(this.language, language) && Objects.equals(this.version, version);
        }
    }

    private final Map<Integer, Day> days = new HashMap<>();

    /** When the day was last loaded for these settings; 0 when it must be loaded in full. */
    public synchronized long getTimestamp(int day, int offset, String language, String version) {
        Day stored = days.get(day);
        // A day stored under other settings counts as never loaded, so the caller does a full
        // load, and update then replaces it.
        return stored != null && stored.matches(offset, language, version) ? stored.timestamp : 0L;
    }

    /**
     * Takes in a load's answer. A full refresh (or new settings) replaces the day; otherwise the
     * leagues are merged in (their events replaced by id, new ones added) and the removed events
     * taken out. Leagues left without events go.
     *
     * @param removedIds ids of events the server dropped since the last load; may be null
     */
    public synchronized void update(int day, int offset, String language, String version, long timestamp,
                                    boolean refresh, ArrayList<League> leagues, ArrayList<String> removedIds) {
        Day stored = days.get(day);
        // A new Day drops all the old leagues; the answer becomes the whole day.
        if (refresh || stored == null || !stored.matches(offset, language, version)) {
            stored = new Day(offset, language, version);
            days.put(day, stored);
        }
        stored.timestamp = timestamp;
        for (League league : leagues) {
            // Merging: old events [e1, e2] and incoming [e2', e3] become [e1, e2', e3], with e2'
            // in e2's place. The incoming League object takes the stored one's place, carrying the
            // merged list.
            League old = stored.leagues.get(key(league));
            if (old != null) {
                LinkedHashMap<String, Event> events = new LinkedHashMap<>();
                for (Event event : old.events) {
                    events.put(event.id, event);
                }
                for (Event event : league.events) {
                    events.put(event.id, event);
                }
                league.events = new ArrayList<>(events.values());
            }
            stored.leagues.put(key(league), league);
        }
        // Removal runs after the merge, so an event that is both sent and listed as removed in one
        // answer ends up dropped.
        if (removedIds != null && !removedIds.isEmpty()) {
            Set<String> removed = new HashSet<>(removedIds);
            for (League league : stored.leagues.values()) {
                List<Event> kept = new ArrayList<>();
                for (Event event : league.events) {
                    if (!removed.contains(event.id)) {
                        kept.add(event);
                    }
                }
                league.events = new ArrayList<>(kept);
            }
        }
        // Removing through the values view also removes the map entries.
        stored.leagues.values().removeIf(league -> league.events.isEmpty());
    }

    /** The day's leagues, in the order they were first loaded (a copy of the list). */
    public synchronized ArrayList<League> getLeagues(int day) {
        Day stored = days.get(day);
        // The list is a copy, but the League objects in it are the stored ones.
        return stored == null ? new ArrayList<League>() : new ArrayList<>(stored.leagues.values());
    }

    /**
     * For example, id "" with country "England" and name "Premier League" gives the key
     * "England|Premier League".
     */
    private static String key(League league) {
        return league.id.isEmpty() ? league.country + "|" + league.name : league.id;
    }
}
