/*
 * Holds one store product for the subscription list; the text fields start as empty strings rather
 * than null, and priceMicros starts at zero until set.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A subscription product as the store lists it: its id, title and price (also in micros, to sort by). */
public class ListItem implements Serializable {
    public String productId = "";
    public String title = "";
    public String price = "";
    public long priceMicros;
}
