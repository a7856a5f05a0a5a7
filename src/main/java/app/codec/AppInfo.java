/*
 * Immutable holder of the host app's version, set once through the constructor and read back
 * through record-style accessors; the numeric parts, free-form label and pre-release flag are
 * stored as given, with no checks.
 */
package app.codec;

/**
 * Version of the app that uses the SDK, as the statistics report it.
 */
public class AppInfo {
    private final int majorVersion;
    private final int minorVersion;
    private final int patchVersion;
    /**
     * Stored as passed; BaseKeyCallback puts this label, not the numeric parts, into each request
     * context.
     */
    private final String versionLabel;
    private final boolean preRelease;

    public AppInfo(int majorVersion, int minorVersion, int patchVersion, String versionLabel, boolean preRelease) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.patchVersion = patchVersion;
        this.versionLabel = versionLabel;
        this.preRelease = preRelease;
    }

    public int majorVersion() {
        return majorVersion;
    }

    public int minorVersion() {
        return minorVersion;
    }

    public int patchVersion() {
        return patchVersion;
    }

    public String versionLabel() {
        return versionLabel;
    }

    public boolean isPreRelease() {
        return preRelease;
    }
}
