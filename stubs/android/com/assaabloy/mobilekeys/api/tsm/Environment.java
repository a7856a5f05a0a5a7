package com.assaabloy.mobilekeys.api.tsm;

/**
 * Stand-in for the mobile-keys SDK's server environment (name, base URL, id, label), written from its callers in
 * this project.
 */
public class Environment {
    private final String name;
    private final String url;
    private final int id;
    private final String label;

    public Environment(String name, String url, String label) {
        this(name, url, 0, label);
    }

    public Environment(String name, String url, int id, String label) {
        this.name = name;
        this.url = url;
        this.id = id;
        this.label = label;
    }

    public String url() {
        return url;
    }

    public String name() {
        return name;
    }

    public int id() {
        return id;
    }
}
