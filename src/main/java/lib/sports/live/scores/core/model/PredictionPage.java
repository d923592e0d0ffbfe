/*
 * Models one page of a paged predictions list. A page holds its place in the paging (page,
 * pageCount), the counts and a list of days. Each day holds groups of predictions, one group per
 * league. The static ownPredictions flag is one value for the whole process, not a field of each
 * page, so changing it changes how every page held is treated.
 */
package lib.sports.live.scores.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of a user's predictions, by day and then by league. */
public class PredictionPage implements Serializable {
    /** Whether the pages shown belong to the signed-in user. */
    public static boolean ownPredictions;

    /**
     * page is this page's number and pageCount the number of pages, so a reader asks for more only
     * while page is below pageCount.
     */
    public int page;
    public int pageCount;
    /**
     * Predictions not yet evaluated; total counts every prediction over all pages.
     */
    public int pendingCount;
    /** The number of predictions over all pages. */
    public int total;
    /**
     * Starts empty, so an empty page has no days rather than a null list.
     */
    public List<PredictionDay> days = new ArrayList<>();

    /**
     * date stays the text given for the day; the groups within it are in insertion order.
     */
    public static class PredictionDay implements Serializable {
        public String date = "";
        public List<PredictionGroup> groups = new ArrayList<>();
    }

    public static class PredictionGroup implements Serializable {
        /**
         * Null when no league is attached to the group.
         */
        public League league;
        public List<PredictionEntry> predictions = new ArrayList<>();
    }

    /** A predicted match: predict is the user's pick, result and points its outcome once evaluated. */
    public static class PredictionEntry implements Serializable {
        public String eventId = "";
        public String teamOne = "";
        public String teamOneId = "";
        public String teamTwo = "";
        public String teamTwoId = "";
        public String result = "";
        public String predict = "";
        public String goals = "";
        public String message = "";
        public String points = "";
        /**
         * viewRestriction and statusId are ints whose meanings are not defined here; startTime is
         * a plain long with no unit fixed by this class.
         */
        public int viewRestriction;
        public int statusId;
        public long startTime;
        /**
         * Read evaluated before showing result or points, which stay empty strings until then.
         */
        public boolean evaluated;
    }
}
