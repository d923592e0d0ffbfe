/*
 * Holds two string arrays, one per side, both null until assigned.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class FirstFive implements Serializable {
    public String[] teamOne;
    public String[] teamTwo;
}
