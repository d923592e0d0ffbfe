/*
 * Holds a match's vote counts for home win, away win and draw, whether the user has voted, and the
 * top chat messages.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Votes implements Serializable {
    public boolean predicted;
    public int one;
    public int two;
    public int draw;
    public ArrayList<ChatMessage> topMessages = new ArrayList<>();

    /**
     * Argument order is one, two, draw, with draw last; passing them in 1-X-2 order would swap two
     * and draw.
     */
    public void setCounts(int one, int two, int draw) {
        this.one = one;
        this.two = two;
        this.draw = draw;
    }
}
