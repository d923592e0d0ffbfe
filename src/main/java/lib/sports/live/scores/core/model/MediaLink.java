/*
 * Holds one media item of a match, such as a video or article link with its preview image and
 * source; all fields are text and start empty.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class MediaLink implements Serializable {
    public String id = "";
    public String url = "";
    public String title = "";
    public String type = "";
    public String previewUrl = "";
    public String source = "";
}
