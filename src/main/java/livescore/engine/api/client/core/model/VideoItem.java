/*
 * Holds one video's id, the source and the id within it, title, length and thumbnail, all as text
 * starting empty.
 */
package livescore.engine.api.client.core.model;

import java.io.Serializable;

/** A video of a team or player: source is e.g. "Dailymotion" with its videoId; time the length shown. */
public class VideoItem implements Serializable {
    public String id = "";
    public String videoId = "";
    public String source = "";
    public String title = "";
    public String time = "";
    public String thumbnailUrl = "";
}
