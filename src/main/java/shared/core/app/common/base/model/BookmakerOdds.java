/*
 * Holds one bookmaker's prices for one match market, each price in three forms: the text shown, a
 * float used for ordering, and a link. The type field says which market the entry carries, and
 * isType maps a position in the market list onto that type. OddsList reads the float fields when
 * it sorts. Fields that a market does not use keep their empty string or zero.
 */
package shared.core.app.common.base.model;

import java.io.Serializable;

/**
 * One bookmaker's odds in one market of a match. type: 0 the 3-way result (home, draw, away),
 * 1 over/under (1.5, 2.5, 3.5), 4 double chance, 5 both teams to score. Each odd is kept as the
 * text shown, as a number to sort by, and with the bookmaker's link.
 */
public class BookmakerOdds implements Serializable {
    public int type;
    public String name = "";
    public String providerId = "";
    /** A non-empty logo: the provider's logo is shown. */
    public String logo = "";
    public String homeOdd = "";
    /**
     * OddsList compares this float, not the text beside it. It stays 0 unless it is set, so an
     * ascending sort puts an entry with no price ahead of every positive price.
     */
    public float homeOddValue;
    public String homeUrl = "";
    public String drawOdd = "";
    public float drawOddValue;
    public String drawUrl = "";
    public String awayOdd = "";
    public float awayOddValue;
    public String awayUrl = "";
    public String over15 = "";
    public float over15Value;
    public String over15Url = "";
    public String under15 = "";
    public float under15Value;
    public String under15Url = "";
    public String over25 = "";
    public float over25Value;
    public String over25Url = "";
    public String under25 = "";
    public float under25Value;
    public String under25Url = "";
    public String over35 = "";
    public float over35Value;
    public String over35Url = "";
    public String under35 = "";
    public float under35Value;
    public String under35Url = "";
    public String homeDraw = "";
    public float homeDrawValue;
    public String homeDrawUrl = "";
    public String homeAway = "";
    public float homeAwayValue;
    public String homeAwayUrl = "";
    public String drawAway = "";
    public float drawAwayValue;
    public String drawAwayUrl = "";
    public String yes = "";
    public float yesValue;
    public String yesUrl = "";
    public String no = "";
    public float noValue;
    public String noUrl = "";

    /**
     * Whether this entry belongs to the market at the market list's position: 0 3-way, 1 to 3
     * over/under 1.5 to 3.5, 4 double chance, 5 both teams to score.
     */
    public boolean isType(int position) {
        // Positions 1 to 3 all use type 1 and are told apart only by which over line is filled. So
        // a type 1 entry with both over15 and over25 set returns true for positions 1 and 2. The
        // under lines are never checked, and any position outside 0 to 5 gives false.
        switch (position) {
            case 0: return type == 0;
            case 1: return type == 1 && !over15.isEmpty();
            case 2: return type == 1 && !over25.isEmpty();
            case 3: return type == 1 && !over35.isEmpty();
            case 4: return type == 4;
            case 5: return type == 5;
            default: return false;
        }
    }
}
