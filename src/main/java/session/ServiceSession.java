package session;

/**
 * A session an applet is installed with; its kind picks the install path.
 */
public interface ServiceSession {
}
