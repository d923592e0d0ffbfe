/*
 * Holds one lineup player for the lineup panel and the formation view. Being Comparable lets a
 * lineup sort into formation order: by line first, then by shirt number. The cards, injury and
 * minute stay as text, so readers test for "" or "0" themselves.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/**
 * A player of a lineup as the lineup panel and the formation view show it: row is the formation
 * line (1 the goalkeeper, up to 11); replacedBy the id of the player who came on for this one.
 * The cards and the injury are counts as text ("" or "0" for none).
 */
public class Updater implements Serializable, Comparable<Updater> {
    public String playerId = "";
    public String name = "";
    public String number = "";
    public String replacedBy = "";
    public String minute = "";
    public String injury = "";
    public String redCards = "";
    public String yellowCards = "";
    public int row;
    /**
     * substituted and scored default false.
     */
    public boolean substituted;
    public boolean scored;

    /** By formation line, then by shirt number. */
    @Override
    public int compareTo(Updater other) {
        // Lower lines first. Only within one line does the shirt number decide.
        if (row != other.row) return Integer.compare(row, other.row);
        return Integer.compare(numberValue(), other.numberValue());
    }

    /**
     * Turns the shirt number into an int for sorting. A text that will not parse, such as "",
     * gives Integer.MAX_VALUE, so that player goes last in the line. Example: " 3", "5" and ""
     * sort as 3, 5, then "". A null number throws, since only NumberFormatException is caught.
     */
    private int numberValue() {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
