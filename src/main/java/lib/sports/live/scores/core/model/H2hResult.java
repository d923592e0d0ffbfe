/*
 * Wraps the list of past meetings between two teams, empty until filled.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The head-to-head games of a match's two teams. */
public class H2hResult implements Serializable {
    public ArrayList<TeamMatch> matches = new ArrayList<>();
}
