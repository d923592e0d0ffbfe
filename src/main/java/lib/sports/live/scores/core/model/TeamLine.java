/*
 * Holds one editable team line: team and category ids, names with localized forms, and text lines.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class TeamLine implements Serializable {
    public String teamId = "";
    public String categoryId = "";
    public String name = "";
    public String otherName = "";
    public String info = "";
    public String detail = "";
    public String localizedName = "";
    public String localizedOtherName = "";
    public boolean enabled;
    /**
     * teamChanged and categoryChanged record whether each id was altered; enabled defaults false.
     */
    public boolean teamChanged;
    public boolean categoryChanged;
}
