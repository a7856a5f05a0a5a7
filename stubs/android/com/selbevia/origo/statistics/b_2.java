package com.selbevia.origo.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the mobile-keys SDK wrapper's timed statistics event with attributes, written from its callers in
 * this project.
 */
public abstract class b_2 extends StatisticsEvent {
    public final Map<Object, Object> attributes = new LinkedHashMap<>();

    public b_2(EventType type, Map.Entry[] attributes) {
        super(type);
        for (Map.Entry attribute : attributes) {
            this.attributes.put(attribute.getKey(), attribute.getValue());
        }
    }

    public abstract Map verifiedBleOpeningTypes();
}
