/*
 * Carries one info line; type defaults to TYPE_TEXT, and TYPE_LIST marks a text that holds a list,
 * with an extra detail string.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A line of a match's info tab: a label and its text; a list text is written "[a, b]". */
public class InfoItem implements Serializable {
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_LIST = "list";

    public String type = TYPE_TEXT;
    public String label = "";
    public String text = "";
    public String detail = "";
}
