package listeners;

/** The screen that a badge card's add control reports to (the home tab). */
public interface BadgeCardListener {
}
