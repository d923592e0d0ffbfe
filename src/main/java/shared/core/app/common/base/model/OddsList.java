/*
 * Wraps a match's bookmaker entries and returns copies sorted for the odds tab's columns. Every
 * public sort goes through sorted, which copies items and sorts the copy with one of two
 * comparators. The first orders by name; the second is built from a Value that picks one float
 * field. Descending only reverses that same comparator. The market number given to the option
 * sorts picks the field through firstOption or secondOption, so callers pass the same position
 * they use with BookmakerOdds.isType. A sort never changes the held list, though getItems returns
 * it directly.
 */
package shared.core.app.common.base.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The bookmakers' odds of a match, in the orders the odds tab sorts them. Each sort returns a new
 * sorted list and leaves the items as they came. The option sorts take the market position
 * (BookmakerOdds.isType): 1 to 3 over/under, 4 double chance, 5 both teams to score.
 */
public class OddsList implements Serializable {
    private final ArrayList<BookmakerOdds> items;

    public OddsList(ArrayList<BookmakerOdds> items) {
        // A null list becomes an empty one, so every sort returns an empty list instead of
        // failing.
        this.items = items != null ? items : new ArrayList<BookmakerOdds>();
    }

    public ArrayList<BookmakerOdds> getItems() {
        return items;
    }

    /** By bookmaker name. */
    public ArrayList<BookmakerOdds> sortAscending() {
        // compareToIgnoreCase treats "bet" and "Bet" as equal. Collections.sort is stable, so
        // entries with such names keep their incoming order.
        return sorted(BY_NAME, false);
    }

    public ArrayList<BookmakerOdds> sortDescending() {
        // Reversing the comparator still reports ties as equal, so tied entries keep their
        // incoming order here too.
        return sorted(BY_NAME, true);
    }

    /** By the home, draw and away odds of the 3-way market. */
    public ArrayList<BookmakerOdds> sortByFirstOddAscending() {
        // Each anonymous Value reads one float from each entry. An entry whose price was never set
        // compares as 0.
        return sorted(byValue(new Value() { public float of(BookmakerOdds o) { return o.homeOddValue; } }), false);
    }

    public ArrayList<BookmakerOdds> sortByFirstOddDescending() {
        return sorted(byValue(new Value() { public float of(BookmakerOdds o) { return o.homeOddValue; } }), true);
    }

    public ArrayList<BookmakerOdds> sortBySecondOddAscending() {
        return sorted(byValue(new Value() { public float of(BookmakerOdds o) { return o.drawOddValue; } }), false);
    }

    public ArrayList<BookmakerOdds> sortBySecondOddDescending() {
        return sorted(byValue(new Value() { public float of(BookmakerOdds o) { return o.drawOddValue; } }), true);
    }

    public ArrayList<BookmakerOdds> sortByThirdOddAscending() {
        return sorted(byValue(new Value() { public float of(BookmakerOdds o) { return o.awayOddValue; } }), false);
    }

    public ArrayList<BookmakerOdds> sortByThirdOddDescending() {
        return sorted(byValue(new Value() { public float of(BookmakerOdds o) { return o.awayOddValue; } }), true);
    }

    /** By the market's first option: over, home or draw, yes. */
    public ArrayList<BookmakerOdds> sortByFirstOptionAscending(int market) {
        // For market 2 this orders by over25Value. Any market outside 1 to 5, including 0, falls
        // back to homeOddValue.
        return sorted(byValue(firstOption(market)), false);
    }

    public ArrayList<BookmakerOdds> sortByFirstOptionDescending(int market) {
        return sorted(byValue(firstOption(market)), true);
    }

    /** By the market's second option: under, home or away, no. */
    public ArrayList<BookmakerOdds> sortBySecondOptionAscending(int market) {
        return sorted(byValue(secondOption(market)), false);
    }

    public ArrayList<BookmakerOdds> sortBySecondOptionDescending(int market) {
        return sorted(byValue(secondOption(market)), true);
    }

    /**
     * Picks the single float that a byValue comparator orders by.
     */
    private interface Value {
        float of(BookmakerOdds odds);
    }

    private static final Comparator<BookmakerOdds> BY_NAME = new Comparator<BookmakerOdds>() {
        @Override
        public int compare(BookmakerOdds a, BookmakerOdds b) {
            return a.name.compareToIgnoreCase(b.name);
        }
    };

    private static Comparator<BookmakerOdds> byValue(final Value value) {
        return new Comparator<BookmakerOdds>() {
            @Override
            public int compare(BookmakerOdds a, BookmakerOdds b) {
                // Float.compare gives a total order: NaN sorts after every number and -0 before 0.
                // This keeps Collections.sort's contract even on such values.
                return Float.compare(value.of(a), value.of(b));
            }
        };
    }

    private static Value firstOption(final int market) {
        return new Value() {
            public float of(BookmakerOdds o) {
                switch (market) {
                    case 1: return o.over15Value;
                    case 2: return o.over25Value;
                    case 3: return o.over35Value;
                    case 4: return o.homeDrawValue;
                    case 5: return o.yesValue;
                    default: return o.homeOddValue;
                }
            }
        };
    }

    private static Value secondOption(final int market) {
        return new Value() {
            public float of(BookmakerOdds o) {
                switch (market) {
                    case 1: return o.under15Value;
                    case 2: return o.under25Value;
                    case 3: return o.under35Value;
                    case 4: return o.homeAwayValue;
                    case 5: return o.noValue;
                    // An unlisted market falls back to drawOddValue, so the second-option sort on
                    // market 0 orders by the draw price.
                    default: return o.drawOddValue;
                }
            }
        };
    }

    private ArrayList<BookmakerOdds> sorted(Comparator<BookmakerOdds> order, boolean descending) {
        // Sorting a copy is what leaves items in its original order for the next sort.
        ArrayList<BookmakerOdds> list = new ArrayList<>(items);
        Collections.sort(list, descending ? Collections.reverseOrder(order) : order);
        return list;
    }
}
