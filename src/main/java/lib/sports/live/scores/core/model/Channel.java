/*
 * Describes a TV channel by id, name and logo, all empty by default.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.Comparator;

/** A TV channel: its name and logo. */
public class Channel implements Serializable {
    public String id = "";
    public String name = "";
    public String logo = "";

    /** By name, ignoring case. */
    public static class DefaultComparator implements Comparator<Channel>, Serializable {
        @Override
        public int compare(Channel a, Channel b) {
            // Case-only differences compare as 0, and an empty name sorts first.
            return a.name.compareToIgnoreCase(b.name);
        }
    }
}
