/*
 * Three plain counters starting at 0; nothing here keeps them consistent with any game total.
 */
package core.shared.app.data.common.model;

import java.io.Serializable;

/** Wins, losses and draws of a team over a set of games. */
public class RecordCounts implements Serializable {
    public int wins;
    public int losses;
    public int draws;
}
