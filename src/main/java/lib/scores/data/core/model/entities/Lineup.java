/*
 * A serializable holder of eight lists of Updater entries, one per side and role, plus two flags.
 * Every list starts empty, so a section that was never filled reads as no players rather than
 * null.
 */
package lib.scores.data.core.model.entities;

import lib.sports.live.scores.core.model.Updater;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A match's lineups: each side's starters, substitutes, coaches and bench. statsOnly when only the
 * players' numbers are known, not the formation; groupCount whether the summary shows the
 * players' cards.
 */
public class Lineup implements Serializable {
    /**
     * Home and away are kept in separate fields for each role, so code that needs both sides has
     * to read both.
     */
    public ArrayList<Updater> homeStarters = new ArrayList<>();
    public ArrayList<Updater> awayStarters = new ArrayList<>();
    public ArrayList<Updater> homeSubstitutes = new ArrayList<>();
    public ArrayList<Updater> awaySubstitutes = new ArrayList<>();
    public ArrayList<Updater> homeCoaches = new ArrayList<>();
    public ArrayList<Updater> awayCoaches = new ArrayList<>();
    public ArrayList<Updater> homeBench = new ArrayList<>();
    public ArrayList<Updater> awayBench = new ArrayList<>();
    public boolean statsOnly;
    public boolean groupCount;
}
