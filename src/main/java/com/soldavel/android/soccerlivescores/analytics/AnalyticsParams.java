/*
 * Collects event parameters as strings in insertion order; put and add return this so calls can be
 * chained.
 */
package com.soldavel.android.soccerlivescores.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one analytics event, in the order they were set. Callers subclass it
 * anonymously and fill it in the initializer: {@code new AnalyticsParams() {{ put("item_id", id); }}}.
 */
public class AnalyticsParams {
    private final Map<String, String> values = new LinkedHashMap<>();

    /** Sets a parameter; a null value is sent as an empty string. */
    public AnalyticsParams put(String key, Object value) {
        // Setting a key again replaces its value but keeps its first position, as LinkedHashMap
        // does. Other values are stored through String.valueOf, so 3 becomes "3".
        values.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** The same as put. */
    public AnalyticsParams add(String key, Object value) {
        return put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
