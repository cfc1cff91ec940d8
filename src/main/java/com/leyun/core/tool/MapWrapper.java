/*
 * Chainable builder for event parameters; put returns the wrapper itself, and a repeated key keeps
 * the last value.
 */
package com.leyun.core.tool;

import java.util.HashMap;
import java.util.Map;

/**
 * Event parameters for AnalyticsTracker.onEventObject.
 */
public final class MapWrapper {

    private final Map<String, Object> values = new HashMap<>();

    public MapWrapper put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /**
     * Returns the live map, so later puts show up in it.
     */
    public Map<String, Object> getAll() {
        return values;
    }
}
