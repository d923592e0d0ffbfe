/*
 * Holds one section of a match list: a title, a detail line and its EventItem rows. All start
 * empty, and the rows keep insertion order.
 */
package livescore.engine.api.client.core.model;

import lib.sports.live.scores.core.model.EventItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A titled part of a match list: its name, a detail line and its rows. */
public class EventSection implements Serializable {
    public String name = "";
    public String detail = "";
    public List<EventItem> items = new ArrayList<>();
}
