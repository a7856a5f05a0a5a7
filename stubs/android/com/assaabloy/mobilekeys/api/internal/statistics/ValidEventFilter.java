package com.assaabloy.mobilekeys.api.internal.statistics;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the mobile-keys SDK's list of the statistics events the server accepts (read from JSON with Gson), written from its callers
 * in this project.
 */
public class ValidEventFilter {
    private Set<String> events;

    public Set<String> getEvents() {
        return events == null ? Collections.<String>emptySet() : events;
    }
}
