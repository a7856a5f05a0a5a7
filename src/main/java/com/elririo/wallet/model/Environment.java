/*
 * Names an environment and its URL, and is Serializable and compared by value.
 */
package com.elririo.wallet.model;

import java.io.Serializable;
import java.util.Objects;

public class Environment implements Serializable {
    private String name;
    private String url;

    public final String getUrl() {
        return url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Environment) {
            Environment loginEnv = (Environment) o;
            // The name is compared with equals and the url with Objects.equals, so two
            // environments with the same name and null URLs are equal.
            return name.equals(loginEnv.name) && Objects.equals(url, loginEnv.url);
        }
        return false;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects give equal hash codes.
        return Objects.hash(name, url);
    }

    @Override
    public final String toString() {
        return "Environment{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
