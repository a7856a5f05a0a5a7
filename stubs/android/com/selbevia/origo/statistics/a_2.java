package com.selbevia.origo.statistics;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mobile-keys SDK wrapper's statistics tracker, written from its callers in this project: it keeps
 * the events it is given, with the endpoint they belong to, and times the events whose start it was told of.
 */
public final class a_2 {
    /** Counters that a caller steps; {@code o} must start even. */
    public static int o = 0;
    public static int p = 1;

    public final Context d;
    public final List<StatisticsEvent> events = new ArrayList<>();
    private final Map<StatisticsEvent.EventType, Long> started = new EnumMap<>(StatisticsEvent.EventType.class);
    public String endpointId;

    public a_2(Context context) {
        this.d = context;
    }

    /** Keeps an event. */
    public synchronized void a(StatisticsEvent event) {
        events.add(event);
    }

    /** Tells the tracker which endpoint the events belong to. */
    public synchronized void b(String endpointId) {
        this.endpointId = endpointId;
    }

    /** Keeps a timed event, with the time since its type was started. */
    public synchronized void e(StatisticsEvent event) {
        Long start = started.remove(event.type);
        if (start != null) {
            event.duration = event.timestamp - start;
        }
        events.add(event);
    }

    /** Starts the timer of an event type. */
    public synchronized void g(StatisticsEvent.EventType type) {
        started.put(type, System.currentTimeMillis());
    }
}
