/*
 * Adapts the SLF4J Logger interface onto the static AppLogger methods, so each call made through
 * this logger lands in AppLogger under one LogTag built from the logger's name. Trace calls go to
 * the verbose methods and the other levels go to the methods of the same name. Calls that carry a
 * Throwable go to the matching Throwable variants. Marker overloads drop the marker and either
 * call AppLogger directly or re-enter the unmarked overload with the same arguments. Every level
 * check without a marker reads one global switch, and every marker-based check answers false.
 */
package app.log;

import lombok.Getter;
import org.slf4j.Logger;
import org.slf4j.Marker;

/**
 * Logger implementation that forwards all logging calls to AppLogger
 * under a fixed LogTag.
 */
public final class LogImpl implements Logger {

	/**
	 * Built once in the constructor and passed on every forwarded call, so all output from this
	 * instance carries the same tag.
	 */
	private final LogTag target;
	@Getter private final String name;

	/**
	 * The same name feeds both the getter required by Logger and the LogTag, so the reported name
	 * and the tag text come from one value.
	 */
	public LogImpl(final String name) {
		this.name = name;
		this.target = new LogTag(name);
	}

	// trace
	@Override public boolean isTraceEnabled() {
		// Not specific to trace: each unmarked isXxxEnabled returns this same global value, so
		// callers cannot enable one level while another is off.
		return isLoggingEnabled();
	}
	/**
	 * Each marker-based level check returns false whatever the marker, even though the marker
	 * logging overloads below still forward their messages.
	 */
	@Override public boolean isTraceEnabled(final Marker marker) { return false; }
	@Override public void trace(final String msg) {
		// Trace has no AppLogger level of its own here, so it shares the verbose channel.
		AppLogger.logVerbose(target, msg);
	}
	@Override public void trace(final String msg, final Object arg) {
		AppLogger.logVerbose(target, msg, arg);
	}
	@Override public void trace(final String msg, final Object arg1, final Object arg2) {
		AppLogger.logVerbose(target, msg, arg1, arg2);
	}
	@Override public void trace(final String msg, final Object... args) {
		AppLogger.logVerbose(target, msg, args);
	}
	@Override public void trace(final String msg, final Throwable t) {
		// A Throwable argument goes to the separate Throwable method instead of being passed as a
		// format argument, so the exception reaches AppLogger as a Throwable rather than as one of
		// the values filling the message.
		AppLogger.logVerboseThrowable(target, msg, t);
	}
	/**
	 * The marker is ignored, and the message goes straight to AppLogger with an explicit empty
	 * argument array.
	 */
	@Override public void trace(final Marker marker, final String msg) { AppLogger.logVerbose(target, msg, new Object[0]); }
	/**
	 * Overloads are resolved by the declared type Object here, so even a Throwable passed as arg
	 * reaches trace(String, Object) and not the Throwable variant.
	 */
	@Override public void trace(final Marker marker, final String msg, final Object arg) { trace(msg, arg); }
	@Override public void trace(final Marker marker, final String msg, final Object arg1, final Object arg2) { trace(msg, arg1, arg2); }
	@Override public void trace(final Marker marker, final String msg, final Object... args) { trace(msg, args); }
	@Override public void trace(final Marker marker, final String msg, final Throwable t) { trace(msg, t); }

	// debug
	@Override public boolean isDebugEnabled() {
		return isLoggingEnabled();
	}
	@Override public boolean isDebugEnabled(final Marker marker) { return false; }
	@Override public void debug(final String msg) {
		AppLogger.logDebug(target, msg);
	}
	@Override public void debug(final String msg, final Object arg) {
		AppLogger.logDebug(target, msg, arg);
	}
	@Override public void debug(final String msg, final Object arg1, final Object arg2) {
		AppLogger.logDebug(target, msg, arg1, arg2);
	}
	@Override public void debug(final String msg, final Object... args) {
		AppLogger.logDebug(target, msg, args);
	}
	@Override public void debug(final String msg, final Throwable t) {
		AppLogger.logDebugThrowable(target, msg, t);
	}
	@Override public void debug(final Marker marker, final String msg) { AppLogger.logDebug(target, msg, new Object[0]); }
	@Override public void debug(final Marker marker, final String msg, final Object arg) { debug(msg, arg); }
	@Override public void debug(final Marker marker, final String msg, final Object arg1, final Object arg2) { debug(msg, arg1, arg2); }
	@Override public void debug(final Marker marker, final String msg, final Object... args) { debug(msg, args); }
	@Override public void debug(final Marker marker, final String msg, final Throwable t) { debug(msg, t); }

	// info
	@Override public boolean isInfoEnabled() {
		return isLoggingEnabled();
	}
	@Override public boolean isInfoEnabled(final Marker marker) { return false; }
	@Override public void info(final String msg) {
		// The explicit empty array makes this call pass zero format arguments rather than relying
		// on AppLogger's own overload for a bare message.
		AppLogger.logInfo(target, msg, new Object[0]);
	}
	@Override public void info(final String msg, final Object arg) {
		AppLogger.logInfo(target, msg, arg);
	}
	@Override public void info(final String msg, final Object arg1, final Object arg2) {
		AppLogger.logInfo(target, msg, arg1, arg2);
	}
	@Override public void info(final String msg, final Object... args) {
		AppLogger.logInfo(target, msg, args);
	}
	@Override public void info(final String msg, final Throwable t) {
		AppLogger.logInfoThrowable(target, msg, t);
	}
	@Override public void info(final Marker marker, final String msg) { AppLogger.logInfo(target, msg); }
	@Override public void info(final Marker marker, final String msg, final Object arg) { info(msg, arg); }
	@Override public void info(final Marker marker, final String msg, final Object arg1, final Object arg2) { info(msg, arg1, arg2); }
	@Override public void info(final Marker marker, final String msg, final Object... args) { info(msg, args); }
	@Override public void info(final Marker marker, final String msg, final Throwable t) { info(msg, t); }

	// warn
	@Override public boolean isWarnEnabled() {
		return isLoggingEnabled();
	}
	@Override public boolean isWarnEnabled(final Marker marker) { return false; }
	@Override public void warn(final String msg) {
		AppLogger.logWarning(target, msg, new Object[] {});
	}
	@Override public void warn(final String msg, final Object arg) {
		// Wrapping arg in a one-element array keeps it as a single argument; if arg were itself an
		// Object[], passing it unwrapped could spread its elements as separate arguments.
		AppLogger.logWarning(target, msg, new Object[] {arg});
	}
	@Override public void warn(final String msg, final Object... args) {
		AppLogger.logWarning(target, msg, args);
	}
	@Override public void warn(final String msg, final Object arg1, final Object arg2) {
		AppLogger.logWarning(target, msg, arg1, arg2);
	}
	@Override public void warn(final String msg, final Throwable t) {
		AppLogger.logWarningThrowable(target, msg, t);
	}
	@Override public void warn(final Marker marker, final String msg) { AppLogger.logWarning(target, msg); }
	/**
	 * Unlike the other marker overloads, this one forwards straight to AppLogger instead of
	 * re-entering warn(String, Object), which reaches AppLogger without the one-element wrapping.
	 */
	@Override public void warn(final Marker marker, final String msg, final Object arg) { AppLogger.logWarning(target, msg, arg); }
	@Override public void warn(final Marker marker, final String msg, final Object arg1, final Object arg2) { warn(msg, arg1, arg2); }
	@Override public void warn(final Marker marker, final String msg, final Object... args) { warn(msg, args); }
	@Override public void warn(final Marker marker, final String msg, final Throwable t) { warn(msg, t); }

	// error
	@Override public boolean isErrorEnabled() {
		return isLoggingEnabled();
	}
	@Override public boolean isErrorEnabled(final Marker marker) { return false; }
	@Override public void error(final String msg) {
		AppLogger.logError(target, msg);
	}
	@Override public void error(final String msg, final Object arg) {
		AppLogger.logError(target, msg, arg);
	}
	@Override public void error(final String msg, final Object... args) {
		AppLogger.logError(target, msg, args);
	}
	@Override public void error(final String msg, final Object arg1, final Object arg2) {
		AppLogger.logError(target, msg, arg1, arg2);
	}
	@Override public void error(final String msg, final Throwable t) {
		AppLogger.logErrorThrowable(target, msg, t);
	}
	@Override public void error(final Marker marker, final String msg) { AppLogger.logError(target, msg, new Object[0]); }
	@Override public void error(final Marker marker, final String msg, final Object arg) { error(msg, arg); }
	@Override public void error(final Marker marker, final String msg, final Object arg1, final Object arg2) { error(msg, arg1, arg2); }
	@Override public void error(final Marker marker, final String msg, final Object... args) { error(msg, args); }
	@Override public void error(final Marker marker, final String msg, final Throwable t) { error(msg, t); }

	/**
	 * Static, so it can be checked without an instance; it reads AppLogger's state at each call
	 * rather than caching it, so a change to that state shows on the next check.
	 */
	public static boolean isLoggingEnabled() {
		return AppLogger.isEnabled();
	}
}
