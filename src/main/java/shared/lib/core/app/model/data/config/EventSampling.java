/*
 * Carries the remote config's limits on which analytics events are sent. The class only holds
 * them, and every collection starts empty, not null.
 */
package shared.lib.core.app.model.data.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The remote config's sampling of analytics events. */
public class EventSampling implements Serializable {

    /**
     * rules: by lower-case category, the actions not sent (an empty list stops the whole
     * category); sampleRate N keeps about one in N device events (0 keeps all); excluded: the
     * identifiers whose events are not sent.
     */
    public static class Limits implements Serializable {
        public Map<String,Rule> rules = new HashMap<>();
        public int sampleRate;
        public List<String> excluded = new ArrayList<>();

        /**
         * The actions listed for one category in Limits.rules.
         */
        public static class Rule implements Serializable {
            public List<String> actions = new ArrayList<>();
        }
    }
}
