/*
 * Holds a title, a subtitle and a description, each empty by default.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class EventHeader implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String description = "";
}
